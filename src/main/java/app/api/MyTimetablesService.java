/*
 * Mirrors the spots calls for v1/my/timetables: an update returning APIResponse and a fetch
 * returning MyTimetablesAPIResponse.
 */
package app.api;

import com.solbevia.fespli.api.APIResponse;
import com.solbevia.fespli.api.MyTimetableParams;
import com.solbevia.fespli.api.MyTimetablesAPIResponse;

public interface MyTimetablesService {

    @mr.p_2("v1/my/timetables")
    yk.f_2<APIResponse> updateMyTimetables(@mr.a_2 MyTimetableParams params);

    /**
     * since is a boxed Long and may be null at the call site.
     */
    @mr.f_2("v1/my/timetables")
    yk.f_2<MyTimetablesAPIResponse> fetchMyTimetables(@mr.t_2("since") Long since);
}
