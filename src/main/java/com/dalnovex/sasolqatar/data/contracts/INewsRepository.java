/*
 * News lookups by id or as a full list, plus loading a news photo from a Uri into an ImageView.
 */
package com.dalnovex.sasolqatar.data.contracts;

import android.net.Uri;
import android.widget.ImageView;

import com.dalnovex.sasolqatar.models.News;

import java.util.List;

public interface INewsRepository {
    News getNews(int newsId);
    List<News> getAllNews();
    void setNewsPhoto(ImageView iv, Uri uri);
}
