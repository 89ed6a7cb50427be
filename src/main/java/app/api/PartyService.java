/*
 * Party calls that create, fetch and delete a party under v1/my/parties, and create or update a
 * party invitation. Each response that carries data lists TicketIncludedData as included and
 * APIResourceMeta as meta; deleteParty alone returns a plain APIResponse.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.APIResponse;
import com.solbevia.fespli.api.CreatePartiesParams;
import com.solbevia.fespli.api.PartyDetailData;
import com.solbevia.fespli.api.PartyInvitationAttributes;
import com.solbevia.fespli.api.PartyInvitationParams;
import com.solbevia.fespli.api.PartyInvitationRelationships;
import com.solbevia.fespli.api.TicketIncludedData;

import java.util.List;

public interface PartyService {

    /**
     * The created party comes back as one PartyDetailData, the same type fetchParty returns.
     */
    @mr.o_2("v1/my/parties")
    yk.f_2<APIResource<
            PartyDetailData, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    createParty(@mr.a_2 CreatePartiesParams params);

    @mr.f_2("/v1/my/parties/{id}")
    yk.f_2<APIResource<
            PartyDetailData, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    fetchParty(@mr.s_2(value = "id") int id);

    /**
     * Besides the party id, the delete needs an int ticketId bound to ticket_id; both are
     * primitive ints, so neither can be null.
     */
    @mr.b_2("v1/my/parties/{id}")
    yk.f_2<APIResponse> deleteParty(@mr.s_2(value = "id") int id, @mr.t_2("ticket_id") int ticketId);

    /**
     * Invitations are created under a party's id on v1/parties, but updated on the separate
     * v1/party_invitations/{id} path.
     */
    @mr.o_2("v1/parties/{id}/invitations")
    yk.f_2<APIResource<
            APIResourceData<PartyInvitationAttributes, PartyInvitationRelationships>, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    createPartyInvitation(@mr.s_2(value = "id") int id);

    /**
     * The only invitation call that also passes a PartyInvitationParams.
     */
    @mr.p_2("v1/party_invitations/{id}")
    yk.f_2<APIResource<
            APIResourceData<PartyInvitationAttributes, PartyInvitationRelationships>, // data
            List<TicketIncludedData>, // included
            APIResourceMeta>> // meta
    updatePartyInvitation(@mr.s_2(value = "id") int id, @mr.a_2 PartyInvitationParams params);
}
