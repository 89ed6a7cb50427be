package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.CreateRewardParams;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.RewardData;

import java.util.List;

/**
 * Reward endpoints for the signed-in user; responses carry no included data.
 */
public interface RewardApi {
    /**
     * PATCH with only the id and no body.
     */
    @mr.p_2("v1/my/rewards/{id}")
    yk.f_2<APIResource<RewardData, Nothing, APIResourceMeta>> updateReward(
        @mr.s_2("id") int id
    );

    /**
     * Asks for last-modified timestamps in the listing.
     */
    @mr.f_2("v1/my/rewards?needs_last_modified_at=true")
    yk.f_2<APIResource<List<RewardData>, Nothing, APIResourceMeta>> listRewards();

    @mr.o_2("v1/my/rewards")
    yk.f_2<APIResource<RewardData, Nothing, APIResourceMeta>> createReward(
        @mr.a_2 CreateRewardParams createRewardParams
    );
}
