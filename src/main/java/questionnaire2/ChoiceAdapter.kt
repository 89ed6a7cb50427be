/*
 * Shows a questionnaire as a vertical list of three row kinds: message titles, sections and inline
 * choice grids, each picked from the ListItem subtype at that position. getItemViewType turns the
 * subtype into a SectionType code. onCreateViewHolder inflates the matching data-binding layout
 * and applies colors from the parent's AppState, and onBindViewHolder fills the holder. Section
 * and choice rows each host a nested RecyclerView whose adapter is rebuilt on every bind. Sections
 * use QuestionnaireItemAdapter with the shared QuestionnaireItemListener, and choices use
 * ChoiceInlineAdapter with the ChoiceInlineListener.
 */
package questionnaire2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.QuestionnairePersonalInfoTitleBindingBase
import app.binding3.ListBinding
import app.binding3.SingleTextBinding5
import app.dispatch2.TextBinder
import app.home.EdgeSpacingItemDecoration
import app.home.GridSpanDecoration
import app.home.HtmlTextHost
import app.home.NoDividerMarker
import app.ui.viewext.getViewModelState
import app.ui3.dpToPx
import com.galritro.app.R
import app.ui.viewext.BindingInflater
import ui.ChoiceInlineAdapter
import ui.ChoiceInlineListener

class ChoiceAdapter(
    private val items: List<ListItem>,
    private val listener: QuestionnaireItemListener,
    private val choiceInlineListener: ChoiceInlineListener,
    private val simpleHtmlable: HtmlTextHost,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Codes returned by getItemViewType; onCreateViewHolder looks the code back up, so each
     * viewType must stay unique.
     */
    enum class SectionType(val viewType: Int) {
        TITLE(viewType = 0),
        SECTION(viewType = 1),
        CHOICES_INLINE(viewType = 2);

        companion object
    }

    /**
     * Common base, so onBindViewHolder can cast any holder this adapter creates and reach its root
     * view; each nested holder matches one layout.
     */
    abstract class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        open fun getRootView() = itemView

        class TitleViewHolder(view: View) : SectionViewHolder(view), NoDividerMarker {
            val titleText: TextView = view.findViewById(R.id.questionnaire_personal_info_title_text)
        }

        class PersonalInfoSectionViewHolder(val view: View) : SectionViewHolder(view), NoDividerMarker {
            val recyclerView: RecyclerView = view.findViewById(R.id.questionnaire_personal_info_section_recycler_view)

            override fun getRootView(): View = view
        }

        /**
         * Keeps the listener given at creation so each bind can pass it to a fresh
         * ChoiceInlineAdapter.
         */
        class ChoicesInlineViewHolder(
            view: View,
            val choiceInlineListener: ChoiceInlineListener,
        ) : SectionViewHolder(view) {
            val title: TextView = view.findViewById(R.id.questionnaire_choices_inline_title)
            val recyclerView: RecyclerView = view.findViewById(R.id.questionnaire_choices_inline_recycler_view)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when covers every ListItem subtype without an else, so a new subtype needs its own
     * branch here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ListItem.MessageItem -> SectionType.TITLE.viewType
            is ListItem.SelectItem -> SectionType.CHOICES_INLINE.viewType
            is ListItem.SectionItem -> SectionType.SECTION.viewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns SectionViewHolder subclasses.
        val sectionViewHolder = (holder as SectionViewHolder)
        val context = sectionViewHolder.getRootView().context
        val item = items[position]

        when (sectionViewHolder) {
            is SectionViewHolder.ChoicesInlineViewHolder -> {
                // The item kind is checked as well, so a holder paired with a different item kind
                // is left untouched.
                if (item is ListItem.SelectItem) {
                    item.viewItem.run {
                        val rootView = sectionViewHolder.getRootView()
                        val context = rootView.context
                        // Falls back to the item's fallbackTitle when getTitle returns null.
                        val title = questionnaireItem.getTitle(context) ?: questionnaireItem.fallbackTitle
                        TextBinder.setTextOrHide(sectionViewHolder.title, title)

                        sectionViewHolder.recyclerView.apply {
                            // The choices are laid out in three columns.
                            layoutManager = GridLayoutManager(rootView.context, 3)

                            // Each bind adds one decoration, so dropping the existing one first
                            // keeps a reused holder at a single GridSpanDecoration instead of
                            // stacking spacing on every rebind.
                            if (itemDecorationCount > 0) removeItemDecorationAt(0)
                            addItemDecoration(GridSpanDecoration(spanCount = 3))

                            // A new adapter is made on every bind; this@run is the SelectItem's
                            // viewItem.
                            adapter = ChoiceInlineAdapter(
                                this@run,
                                sectionViewHolder.choiceInlineListener,
                            )
                        }
                    }
                }
            }

            is SectionViewHolder.PersonalInfoSectionViewHolder -> {
                if (item is ListItem.SectionItem) {
                    item.section.items.run {
                        sectionViewHolder.recyclerView.apply {
                            // One column per item puts the whole section in one row, so a section
                            // of 2 items gets 2 equal columns. An empty section would give a span
                            // count of 0, which GridLayoutManager rejects. context here is the
                            // local taken at the start of the bind.
                            layoutManager = GridLayoutManager(context, size)

                            if (itemDecorationCount > 0) removeItemDecorationAt(0)

                            // A 16dp gap both ways, converted to whole pixels for the current
                            // density.
                            addItemDecoration(
                                EdgeSpacingItemDecoration(
                                    horizontalSpacing = 16f.dpToPx(context).toInt(),
                                    verticalSpacing = 16f.dpToPx(context).toInt(),
                                    0
                                ),
                            )

                            // sectionIndex is the outer list position, which also counts title and
                            // choice rows: in [MessageItem, SectionItem] the section gets index 1.
                            adapter = QuestionnaireItemAdapter(
                                items = this@run,
                                sectionIndex = position,
                                listener = listener,
                                simpleHtmlable = simpleHtmlable,
                            )
                        }
                    }
                }
            }

            is SectionViewHolder.TitleViewHolder -> {
                if (item is ListItem.MessageItem) {
                    TextBinder.setTextOrHide(sectionViewHolder.titleText, item.title)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Colors come from the AppState held in the parent's view-model state; rootColors is null
        // when no state is found.
        val binder = parent.getViewModelState()
        val rootColors = (binder?.state as AppState?)?.colors

        // first throws if no SectionType has this code, which cannot happen for codes from
        // getItemViewType.
        return when (SectionType.values().first { it.viewType == viewType }) {
            SectionType.TITLE -> {
                (BindingInflater.inflate(parent, R.layout.questionnaire_personal_info_title, false) as QuestionnairePersonalInfoTitleBindingBase)
                    .run {
                        setColors(rootColors)
                        // Applies the pending color binding now, so the view is styled before its
                        // first bind and layout.
                        executePendingBindings()
                        SectionViewHolder.TitleViewHolder(view = root)
                    }
            }

            SectionType.SECTION -> {
                (BindingInflater.inflate(parent, R.layout.questionnaire_personal_info_section, false) as ListBinding)
                    .run {
                        bindColors(rootColors)
                        executePendingBindings()
                        SectionViewHolder.PersonalInfoSectionViewHolder(view = root)
                    }
            }

            SectionType.CHOICES_INLINE -> {
                (BindingInflater.inflate(parent, R.layout.questionnaire_choices_inline, false) as SingleTextBinding5)
                    .run {
                        setColors(rootColors)
                        executePendingBindings()
                        SectionViewHolder.ChoicesInlineViewHolder(
                            view = root,
                            choiceInlineListener = choiceInlineListener,
                        )
                    }
            }
        }
    }
}
