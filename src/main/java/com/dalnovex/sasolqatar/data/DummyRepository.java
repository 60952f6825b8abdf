/*
 * Declares an empty class with no fields or methods.
 */
package com.dalnovex.sasolqatar.data;

public class DummyRepository {
}
