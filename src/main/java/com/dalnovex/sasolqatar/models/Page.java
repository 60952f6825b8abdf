/*
 * Holds a content page: an id and English and Arabic names and descriptions from the base class,
 * plus optional arrays of acknowledgments and partner groups.
 */
package com.dalnovex.sasolqatar.models;

import android.database.Cursor;

public class Page extends BaseModelWithDescription {

    private Acknowledgment[] acknowledgments;

    private PartnersGroup[] partners_group;

    public Page(int id, String eng, String ar, String engDesc, String arDesc, Acknowledgment[] inAcknowledgments, PartnersGroup[] partners) {
        super(id, eng, ar, engDesc, arDesc);
        this.acknowledgments = inAcknowledgments;
        this.partners_group = partners;
    }

    public static Page objectifyFromCursor(Cursor cursor) {
        // A cursor row supplies only columns 0 to 4 (id, two names, two descriptions). Both arrays
        // stay null, so callers must check them for null on pages loaded from the database.
        return new Page(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getString(4), null, null);
    }

    public Acknowledgment[] getAcknowledgments() {
        return acknowledgments;
    }

    public PartnersGroup[] getPartners_group() {
        return partners_group;
    }
}
