/*
 * Fetches notifications either from v1/notifications or for a given user id string; both return a
 * List of NotificationData with APIResourceMeta.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.NotificationData;

import java.util.List;

public interface NotificationService {

    @mr.f_2("v1/notifications")
    yk.f_2<APIResource<
            List<NotificationData>, // data
            Nothing, // included
            APIResourceMeta>> // meta
    fetchNotifications();

    /**
     * Same result type as fetchNotifications; only the path and the userId argument differ.
     */
    @mr.f_2("v1/users/{id}/notifications")
    yk.f_2<APIResource<
            List<NotificationData>, // data
            Nothing, // included
            APIResourceMeta>> // meta
    fetchUserNotifications(@mr.s_2(value = "id") String userId);
}
