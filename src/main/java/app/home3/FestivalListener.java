/*
 * Receives festival item interactions: event, ticket, artist and stage clicks, plus favorite
 * toggles with their new checked state.
 */
package app.home3;

import app.binding.SettingItem;

public interface FestivalListener {
    void onEventClicked(SettingItem.Item item);

    void onTicketClicked(SettingItem.QuestionnaireItem2 item);

    void onFavoriteChanged(SettingItem.SwitchItem item, boolean checked);

    void onArtistClicked(SettingItem.CustomItem item);

    void onStageClicked(SettingItem.InfoItem item);
}
