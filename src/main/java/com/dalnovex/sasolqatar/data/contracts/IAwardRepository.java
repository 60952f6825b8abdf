/*
 * Award lookups by id or as a full list, plus loading an award photo from a Uri into an ImageView.
 */
package com.dalnovex.sasolqatar.data.contracts;

import android.net.Uri;
import android.widget.ImageView;

import com.dalnovex.sasolqatar.models.Award;

import java.util.List;

public interface IAwardRepository {
    Award getAward(int awardId);
    List<Award> getAllAwards();
    void setAwardPhoto(ImageView iv, Uri uri);
}
