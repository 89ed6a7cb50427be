/*
 * A single call that fetches v1/notices as a List of NoticeAttributes records, with NoticeMeta in
 * place of the shared APIResourceMeta.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.NoticeAttributes;
import com.solbevia.fespli.api.NoticeMeta;

import java.util.List;

public interface NoticesService {

    @mr.f_2("v1/notices")
    yk.f_2<APIResource<
            List<APIResourceData<NoticeAttributes, Nothing>>, // data
            Nothing, // included
            NoticeMeta>> // meta
    fetchNotices();
}
