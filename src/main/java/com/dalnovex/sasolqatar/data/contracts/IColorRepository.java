/*
 * Looks up a single Color by its int id.
 */
package com.dalnovex.sasolqatar.data.contracts;

import com.dalnovex.sasolqatar.models.Color;

public interface IColorRepository {
    Color getColor(int id);
}
