/*
 * Looks up a single Status by its int id.
 */
package com.dalnovex.sasolqatar.data.contracts;

import com.dalnovex.sasolqatar.models.Status;

public interface IStatusRepository {
    Status getStatus(int id);
}
