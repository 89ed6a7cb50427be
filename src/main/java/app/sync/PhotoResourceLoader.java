/*
 * Typed ResourceHandler linking photo API resources (photo and album data lists with PhotoMeta) to
 * PhotoStore. Loading the class sets INITIAL_INDEX to 0 and constructs a main-looper Handler.
 */
package app.sync;

import android.os.Handler;
import android.os.Looper;

import app.store.PhotoStore;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.AlbumData;
import com.solbevia.fespli.api.PhotoData;
import com.solbevia.fespli.api.PhotoMeta;
import com.solbevia.fespli.service.RemoteResourceType;

import java.util.List;

public final class PhotoResourceLoader implements ResourceHandler<APIResource<List<? extends PhotoData>, List<? extends AlbumData>, PhotoMeta>, PhotoStore> {
    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
        new Handler(Looper.getMainLooper());
        RemoteResourceType resourceType = RemoteResourceType.PHOTO;
    }
}
