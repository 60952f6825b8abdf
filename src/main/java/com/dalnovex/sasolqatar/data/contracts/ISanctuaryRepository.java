package com.dalnovex.sasolqatar.data.contracts;

import android.net.Uri;
import android.widget.ImageView;

import com.dalnovex.sasolqatar.models.Sanctuary;

import java.util.List;

/**
 * Sanctuary data: single, per-animal and full lookups, plus loading an overlay image.
 */
public interface ISanctuaryRepository {
    Sanctuary getSanctuary(int sanctuaryId);
    List<Sanctuary> getSanctuaries(int animalId);
    List<Sanctuary> getAllSanctuaries();
    void setOverlayImage(ImageView iv, Uri uri);
}
