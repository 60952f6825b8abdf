/*
 * Extends the described base model with an ecosystem id, a parent id, thumbnail and icon paths and
 * a colour string, all mapped from matching JSON keys and returned unchanged.
 */
package com.dalnovex.sasolqatar.models;

import com.google.gson.annotations.SerializedName;

public class Ecosystem extends BaseModelWithDescription {

    /**
     * id_ecosystem is separate from the id held by BaseModel; the constructor sets each from its
     * own argument.
     */
    @SerializedName("id_ecosystem") int id_ecosystem;
    @SerializedName("parent") int parent;
    @SerializedName("thumbnail") String thumbnail;
    @SerializedName("icon") String icon;
    @SerializedName("color") String color;

    public Ecosystem(int id, String englishName, String arabicName, String englishDescription, String arabicDescription, int id_ecosystem, int parent, String thumbnail, String icon, String color) {
        super(id, englishName, arabicName, englishDescription, arabicDescription);
        this.id_ecosystem = id_ecosystem;
        this.parent = parent;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.color = color;
    }

    public int getId_ecosystem() {
        return id_ecosystem;
    }

    public int getParent() {
        return parent;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }
}
