package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.AchievementData;
import com.solbevia.fespli.api.CreateAchievementParams;
import com.solbevia.fespli.api.Nothing;

import java.util.List;

/**
 * Reads and creates the signed-in user's achievements.
 */
public interface AchievementService {

    /**
     * The flag asks for a last-modified value in meta so callers can compare freshness.
     */
    @mr.f_2("v1/my/achievements?needs_last_modified_at=true")
    yk.f_2<APIResource<
            List<AchievementData>, // data
            Nothing, // included
            APIResourceMeta>> // meta
    fetchMyAchievements();

    /**
     * Creating returns the single new achievement rather than the full list.
     */
    @mr.o_2("v1/my/achievements")
    yk.f_2<APIResource<
            AchievementData, // data
            Nothing, // included
            APIResourceMeta>> // meta
    createAchievement(@mr.a_2 CreateAchievementParams params);
}
