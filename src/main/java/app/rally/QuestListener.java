package app.rally;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Quest;
import com.solbevia.fespli.model.QuestStatus;

public interface QuestListener {
    void onStart();

    void onBannerClicked(Banner banner);

    void onQuestStatusChanged(Quest quest, QuestStatus status);

    void onQuery(String query);
}
