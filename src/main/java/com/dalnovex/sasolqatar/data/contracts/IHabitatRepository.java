/*
 * Looks up a single Habitat by its int id.
 */
package com.dalnovex.sasolqatar.data.contracts;

import com.dalnovex.sasolqatar.models.Habitat;

public interface IHabitatRepository {
    Habitat getHabitat(int id);
}
