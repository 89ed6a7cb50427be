/*
 * Turns each app event into work on MainActivity: dialogs, pushed or presented fragments,
 * bottom-navigation tab changes, action bar refreshes and a few network requests. The OpenUrl
 * branch carries most of the logic. It runs a sign-in gate and resolves the link. The result then
 * goes to an external opener picked by link type, or to an internal Destination. That Destination
 * is either shown directly and returned from, or mapped to a Menu2 tab that is dispatched as
 * NavigationMenuSelected and then selected. Presentation values are switched on by ordinal, so
 * their declaration order decides the branch. Requests run through applySchedulers and report to
 * handler objects built with the activity.
 */
package app.ui2

import android.os.Bundle
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageType
import com.solbevia.fespli.service.RemoteResourceType
import app.binding.Destination
import app.binding.LinkTarget
import app.binding.LineupItem
import app.binding.Menu2
import app.binding.Presentation
import app.binding.SegmentFilter
import app.binding.UrlLink
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.api2.MapEvent
import app.api2.ReservationEffect
import app.adapter.SpotDetailAdapter
import admission.AdmissionFragment
import app.artist.ArtistFragment
import app.bookmarks.BookmarksFragment
import app.checkout.CheckoutFragment
import app.checkout.CheckoutPaymentDialogFragment
import app.checkout2.CheckoutPaymentFragment
import app.coin.CoinDialogFragment
import app.coin.CoinFragment
import app.coincode.CoinCodeDialogFragment
import app.coincode.CoinCodeFragment
import app.coinorderable.CoinOrderableListDialogFragment
import app.coinorderable.CoinOrderableListFragment
import app.dialog.LinkTargetDialog
import app.feature.FeatureNavigator
import app.flags.hasFlag
import app.help.HelpDialogFragment
import app.help.HelpFragment
import app.help.HelpListDialogFragment
import app.help.HelpListFragment
import app.info.InfoListDialogFragment
import info.InfoListFragment
import app.introduction.IntroductionFragment
import app.media.MediaFragment
import app.merch.MerchItemFragment
import app.mypage.MyPageFragment
import app.reservation.ReservationNavigator
import app.photo.PhotoFragment
import app.photo.PhotoListFragment
import app.playlist.PlaylistMakerFragment
import app.questionnaire.QuestionnaireFragment
import app.rally.RallyFragment
import app.registration.RegistrationFragment
import app.result.IntroductionResultListener
import app.rewards.RewardsFragment
import app.shop.ShopFragment
import app.signin.SignInFragment
import app.tenant.TenantListFragment
import app.ticketorder.TicketOrderFragment
import app.drarelio.DrareLioFragment
import app.user.UserDetailFragment
import app.useredit.UserEditFragment
import app.util.ViewModelDialogs
import app.util.applySchedulers
import app.image.ImageViewerFragment
import com.galritro.app.R

/**
 * Holds only the activity and implements the two-argument function type, so an instance can be
 * passed wherever an (AppEvent, AppState) -> Unit callback is expected; every reaction goes
 * through that activity, and the class keeps no state of its own between events.
 */
internal class RenderFunction(
        private val activity: MainActivity,
) : (AppEvent, AppState) -> Unit {
    /**
     * Reacts to one event. Most branches read fresh data through activity.getApi()?.state rather
     * than the state argument, which only the Sorted branch uses.
     */
    override fun invoke(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Queued -> {
                // A queued event only restyles the bottom navigation and resets the toolbar,
                // passing null in place of a fragment.
                activity.applyBottomNavigationStyle()
                activity.updateToolbarForFragment(null)
            }
            is AppEvent.NavigationMenuChanged -> {
                // Mirrors the menu and the selected item carried by the event into the tab bar.
                activity.showTab(event.menu, event.currentMenu)
            }
            is AppEvent.Activate -> {
                // Shows a single-button dialog titled with the progress string and an empty
                // message.
                activity.showSingleButtonDialog(activity,
                        activity.getString(R.string.progress_title), "")
            }
            is AppEvent.Activated -> {
                // The sign-in dialog appears only when the current user is registered and the
                // app's sync scheduler is enabled; a null API, user, app or scheduler makes the
                // safe-call chain yield null, which is not true, so the dialog is skipped.
                val user = activity.getApi()?.state?.user
                if (user?.isRegistered == true) {
                    if (activity.getFespliApp()?.syncScheduler?.isEnabled == true) {
                        activity.showDialog(SignInFragment(), "signin")
                    }
                }
                // Runs whether or not the dialog was shown: an ActivityDismissTask for this
                // activity is posted on the activity's handler to run 200 ms later.
                activity.handler.postDelayed(ActivityDismissTask(activity), 200L)
            }
            is AppEvent.ActivatedCompletely -> {
                // Nothing happens when actionBarHost is null.
                activity.actionBarHost?.dismiss()

            }
            is AppEvent.OpenUrl -> {
                // Opening a link goes through three stages: an optional sign-in gate, resolution
                // of the link against the activity, and dispatch on the resolved LinkTarget kind.
                val url = event.url
                val user = activity.getApi()?.state?.user
                // When the link is flagged as needing sign-in and the user is registered, a
                // sign-in fragment receives the link and its type and is shown instead, and the
                // event stops here without opening anything.
                if(url.requiresSignIn && user?.isRegistered == true) {
                    val f = SignInFragment()
                    f.setup(false, url.link, url.type)
                    f.show(activity.supportFragmentManager, "signin")
                    return
                }
                // The type is read first because external targets pick their opener from it; a
                // link that resolves to null ends the event silently.
                val type = url.type
                val res = url.resolve(activity) ?: return
                when(res) {
                    is LinkTarget.External -> {
                        // Each UrlLink.Type selects a different opener for the same resolved URL.
                        when(type) {
                            UrlLink.Type.Auto -> {
                                ReservationNavigator.openUri(activity, res.url)
                            }
                            UrlLink.Type.External -> {
                                ViewModelDialogs.openCustomTab(activity, res.url)
                            }
                            UrlLink.Type.Self -> {
                                ViewModelDialogs.openUri(activity, res.url)
                            }
                            UrlLink.Type.Special -> {
                                ReservationNavigator.openUriFromSpecial(activity, res.url)
                            }
                            UrlLink.Type.Viewer -> {
                                // Viewer links are wrapped as a web-type Image carrying the URL
                                // string and shown in an image viewer dialog under the tag
                                // image_viewer.
                                ImageViewerFragment().apply {
                                    arguments = Bundle().apply {
                                        putParcelable("image",
                                                Image(ImageType.WEB, res.url.toString()))
                                    }
                                }.show(activity.supportFragmentManager, "image_viewer")
                            }
                        }
                    }
                    is LinkTarget.Internal -> {
                        // Destinations that map to a bottom navigation menu fall through to the
                        // menu selection below; all others are shown directly and return.
                        val menu = when (val link = res.link) {
                            is Destination.Home2, is Destination.Tickets, is Destination.Timeline, is Destination.Album2 -> Menu2.ARTIST
                            is Destination.Bookmarks -> {
                                // Bookmarks are pushed onto the stack instead of switching tabs.
                                activity.pushFragment(BookmarksFragment())
                                return
                            }
                            is Destination.More -> Menu2.ARTIST
                            is Destination.Merch2 -> {
                                // Looks the item up by id in the merch state; with no merch state
                                // or no matching id nothing is shown, but the branch still
                                // returns, so no tab switch happens either.
                                val item = activity.getApi()?.state?.merchState?.items
                                        ?.firstOrNull { it.id == link.id }
                                if (item != null) {
                                    val fragment = MerchItemFragment().apply {
                                        arguments = Bundle().apply {
                                            putInt("merch_item_id", item.id)
                                        }
                                    }
                                    activity.pushFragment(fragment)
                                }
                                return
                            }
                            is Destination.Shops -> Menu2.ARTIST
                            is Destination.Shop -> {
                                // Same lookup-then-push pattern as merch, except that the whole
                                // shop object is passed as a parcelable rather than just its id.
                                val shop = activity.getApi()?.state?.shops
                                        ?.firstOrNull { it.id == link.id }
                                if (shop != null) {
                                    val fragment = ShopFragment().apply {
                                        arguments = Bundle().apply {
                                            putParcelable("shop", shop)
                                        }
                                    }
                                    activity.pushFragment(fragment)
                                }
                                return
                            }
                            is Destination.Messages, is Destination.Web, is Destination.Contents, is Destination.News -> Menu2.ARTIST
                            is Destination.InfoList -> {
                                // The presentation falls back to PUSH and is switched on by
                                // ordinal: 0 shows a dialog fragment, 1 presents the list
                                // fragment, 2 and 3 push it. Reordering the Presentation constants
                                // would change which branch each value reaches, and an ordinal
                                // outside 0..3 shows nothing.
                                val categoryNames = link.categoryNames
                                when ((res.presentation ?: Presentation.PUSH).ordinal) {
                                    0 -> {
                                        InfoListDialogFragment().apply {
                                            arguments = Bundle().apply {
                                                putStringArrayList("category_names", categoryNames)
                                            }
                                        }.show(activity.supportFragmentManager, "info")
                                    }
                                    1 -> {
                                        val fragment = InfoListFragment()
                                        fragment.setCategoryNames(categoryNames)
                                        activity.presentFragment(fragment, "info")
                                    }
                                    2, 3 -> {
                                        val fragment = InfoListFragment()
                                        fragment.setCategoryNames(categoryNames)
                                        activity.pushFragment(fragment)
                                    }
                                }
                                return
                            }
                            is Destination.Information -> {
                                // Defaults to MODAL when the link carries no presentation and
                                // leaves the choice of container to the activity.
                                activity.showInformation(link.id, res.presentation ?: Presentation.MODAL)
                                return
                            }
                            is Destination.HelpList -> {
                                // Mirrors the InfoList branch with the help classes, except that
                                // the fallback presentation is MODAL instead of PUSH.
                                val categoryNames = link.categoryNames
                                when ((res.presentation ?: Presentation.MODAL).ordinal) {
                                    0 -> {
                                        HelpListDialogFragment().apply {
                                            arguments = Bundle().apply {
                                                putStringArrayList("category_names", categoryNames)
                                            }
                                        }.show(activity.supportFragmentManager, "help_list")
                                    }
                                    1 -> {
                                        val fragment = HelpListFragment()
                                        fragment.setCategoryNames(categoryNames)
                                        activity.presentFragment(fragment, "help_list")
                                    }
                                    2, 3 -> {
                                        val fragment = HelpListFragment()
                                        fragment.setCategoryNames(categoryNames)
                                        activity.pushFragment(fragment)
                                    }
                                }
                                return
                            }
                            is Destination.Help -> {
                                // The tag embeds the help name, so each help page is shown under
                                // its own tag; for example, the name faq gives help_faq, for both
                                // the dialog and the presented fragment.
                                val name = link.name
                                val tag = "help_$name"
                                when ((res.presentation ?: Presentation.MODAL).ordinal) {
                                    0 -> {
                                        HelpDialogFragment().apply {
                                            arguments = Bundle().apply {
                                                putParcelable("name", Help(name))
                                            }
                                        }.show(activity.supportFragmentManager, tag)
                                    }
                                    1 -> {
                                        val fragment = HelpFragment()
                                        fragment.setHelp(Help(name))
                                        activity.presentFragment(fragment, tag)
                                    }
                                    2, 3 -> {
                                        val fragment = HelpFragment()
                                        fragment.setHelp(Help(name))
                                        activity.pushFragment(fragment)
                                    }
                                }
                                return
                            }
                            is Destination.Media -> {
                                // Media has no dialog form: ordinal 1 presents it, while 0, 2 and
                                // 3 all push it, with PUSH as the fallback.
                                val presentation = res.presentation ?: Presentation.PUSH
                                val fragment = MediaFragment()
                                when (presentation.ordinal) {
                                    1 -> activity.presentFragment(fragment, "media")
                                    0, 2, 3 -> activity.pushFragment(fragment)
                                }
                                return
                            }
                            is Destination.Notifications, is Destination.Settings -> Menu2.ARTIST
                            is Destination.Lineup -> Menu2.LINEUP
                            is Destination.Artist -> {
                                // Uses the lineup entry for this id when one exists; otherwise a
                                // placeholder item is built from an Artist with that id, an empty
                                // name and null fields, so the artist screen opens even when the
                                // lineup has no such entry or is absent.
                                val item = activity.getApi()?.state?.lineup?.findById(link.id)
                                        ?: LineupItem(Artist(link.id, "", null, null, null, null))
                                val fragment = ArtistFragment()
                                fragment.setup(item, null)
                                activity.pushFragment(fragment)
                                return
                            }
                            is Destination.ArtistByName -> {
                                // Takes the first artist-index value whose name equals the link's
                                // name exactly; with no lineup or no match, a placeholder artist
                                // with id 0 and the link's name is used, so different unknown
                                // names all open with id 0.
                                val item = activity.getApi()?.state?.lineup?.let { lineup ->
                                    lineup.artistIndex.items.values.firstOrNull { it.name == link.name }
                                } ?: LineupItem(Artist(0, link.name))
                                val fragment = ArtistFragment()
                                fragment.setup(item, null)
                                activity.pushFragment(fragment)
                                return
                            }
                            is Destination.TimetableItem, is Destination.Timetable -> Menu2.TIMETABLE
                            is Destination.MapSpot, is Destination.Stage, is Destination.Stamp, is Destination.Spot, is Destination.Map -> Menu2.MAP
                            is Destination.TicketOrder -> {
                                // The ticket tab is used only when the bottom navigation has a
                                // visible ticket item; if the item is missing or hidden, the order
                                // screen is pushed as an overlay with the link's default content
                                // instead, and no tab is selected.
                                val item = activity.bottomNavigation.menu.findItem(Menu2.TICKET.menuItemId)
                                if (item == null || !item.isVisible) {
                                    val fragment = TicketOrderFragment().apply {
                                        arguments = Bundle().apply {
                                            putBoolean("is_overlay", true)
                                            putParcelable("default_content", link.content)
                                        }
                                    }
                                    activity.pushFragment(fragment)
                                    return
                                }
                                Menu2.TICKET
                            }
                            is Destination.TicketOrderSegment -> {
                                // Segment-specific orders always open as an overlay, carrying the
                                // orderable segment and the user's own segment alongside the
                                // default content.
                                val fragment = TicketOrderFragment().apply {
                                    arguments = Bundle().apply {
                                        putBoolean("is_overlay", true)
                                        putParcelable("default_content", link.content)
                                        putParcelable("orderable_segment", link.orderableSegment)
                                        putParcelable("my_segment", link.mySegment)
                                    }
                                }
                                activity.pushFragment(fragment)
                                return
                            }
                            is Destination.TicketShare -> {
                                // Both the store and its API must exist or the link is dropped.
                                // The progress indicator is shown as indeterminate before the
                                // accept request starts. The request runs through applySchedulers,
                                // and its result and error go to handler objects holding the
                                // activity.
                                val store = activity.getApi() ?: return
                                val api = store.state.api ?: return
                                activity.progressIndicator.show()
                                activity.progressIndicator.isIndeterminate = true
                                val onSuccess = TicketShareSuccessHandler(activity)
                                val onError = TicketShareErrorHandler(activity)
                                api.ticketShares.accept(link.id, link.code)
                                        .applySchedulers()
                                        .subscribe({ onSuccess(it) }, { onError(it) })
                                return
                            }
                            is Destination.Reservation -> {
                                val item = activity.bottomNavigation.menu.findItem(Menu2.RESERVATION.menuItemId)
                                if (item == null || !item.isVisible) {
                                    // With no visible reservation tab, reservations are shown with
                                    // the default filter and without animation instead of
                                    // switching tabs.
                                    activity.showReservations(SegmentFilter.Default, false)
                                    return
                                }
                                Menu2.RESERVATION
                            }
                            is Destination.ReservationOrder -> {
                                val store = activity.getApi() ?: return
                                // The reservation order flow is hosted by the current fragment
                                // when there is one, otherwise by the activity itself.
                                val current = activity.currentFragment()
                                val host = if (current != null) {
                                    FeatureNavigator.Host.FragmentHost(current)
                                } else {
                                    FeatureNavigator.Host.ActivityHost(activity)
                                }
                                // Collects ticket type ids with duplicates removed by id: tickets
                                // whose types have ids 3, 3 and 5 yield the ids 3 and 5, in
                                // first-seen order.
                                val ticketTypes = store.state.tickets
                                        .map { it.type }
                                        .distinctBy { it.id }
                                // A missing API returns here, after the type list was built but
                                // before any progress is shown.
                                val api = store.state.api ?: return
                                activity.progressIndicator.show()
                                activity.progressIndicator.isIndeterminate = true
                                val typeIds = ticketTypes.map { it.id }
                                val onSuccess = ReservationOrderSuccessHandler(activity, host)
                                val onError = ReservationOrderErrorHandler(activity)
                                // Creates the order for the reservation id and segment with the
                                // collected type ids; the success handler also receives the host
                                // chosen above.
                                api.reservationOrders.create(link.id, link.segment, typeIds)
                                        .applySchedulers()
                                        .subscribe({ onSuccess(it) }, { onError(it) })
                                return
                            }
                            is Destination.Reservations -> {
                                // Uses the default segment filter when the link gives none and
                                // passes on the link's animated flag.
                                activity.showReservations(link.filter ?: SegmentFilter.Default, link.animated)
                                return
                            }
                            is Destination.TenantList -> {
                                TenantListFragment().show(activity.supportFragmentManager, "tenant_list")
                                return
                            }
                            is Destination.SignIn -> {
                                // Passes false, where the Deleted branch passes true to the same
                                // helper.
                                MainActivity.showSignInDialog(activity, false)
                                return
                            }
                            is Destination.Registration -> {
                                val fragment = RegistrationFragment()
                                // The registration dialog receives an empty arguments bundle
                                // rather than none.
                                fragment.arguments = Bundle()
                                fragment.show(activity.supportFragmentManager, "registration")
                                return
                            }
                            is Destination.MyPage -> {
                                // When a reservation navigator is available it builds the page for
                                // the link's section; otherwise a plain MyPageFragment is
                                // presented and the section is not used.
                                val navigator = ViewModelDialogs.getReservationNavigator(activity)
                                activity.presentFragment(
                                        if (navigator != null) navigator.myPage(link.section) else MyPageFragment(),
                                        "my_page")
                                return
                            }
                            is Destination.DrareLio -> {
                                DrareLioFragment().show(activity.supportFragmentManager,
                                        "ticket_registration")
                                return
                            }
                            is Destination.Admission -> {
                                // Nothing opens unless both the application and its festival
                                // session exist; the admission screen is pushed first, so any
                                // introduction dialog opens above it.
                                val application = activity.application
                                if (application != null) {
                                    val session = ViewModelDialogs.getFestivalSession(application)
                                    if (session != null) {
                                        activity.pushFragment(AdmissionFragment())
                                        val introduction = session.introduction
                                        // The introduction is shown only while the store's flags
                                        // lack admission, and a result listener for the key
                                        // introduction is registered on the activity's fragment
                                        // manager, bound to the activity's lifecycle, to receive
                                        // the dialog's result.
                                        if (introduction != null
                                                && !hasFlag(session.store.state.flags, "admission")) {
                                            IntroductionFragment().apply {
                                                arguments = Bundle().apply {
                                                    putParcelable("introduction", introduction)
                                                }
                                            }.show(activity.supportFragmentManager, "introduction")
                                            activity.supportFragmentManager.setFragmentResultListener(
                                                    "introduction", activity,
                                                    IntroductionResultListener(activity))
                                        }
                                    }
                                }
                                return
                            }
                            is Destination.Questionnaire -> {
                                // Defaults to FULLSCREEN and always uses the MODAL questionnaire
                                // mode.
                                activity.showQuestionnaire(link.id,
                                        res.presentation ?: Presentation.FULLSCREEN,
                                        QuestionnaireFragment.Mode.MODAL)
                                return
                            }
                            is Destination.PlaylistMaker -> {
                                PlaylistMakerFragment().show(activity.supportFragmentManager, "playlist_maker")
                                return
                            }
                            is Destination.Photos -> {
                                activity.pushFragment(PhotoListFragment())
                                return
                            }
                            is Destination.Playlist -> Menu2.ARTIST
                            is Destination.Photo -> {
                                val photo = activity.getApi()?.state?.photoAlbum?.photos
                                        ?.firstOrNull { it.id == link.id }
                                if (photo != null) {
                                    val fragment = PhotoFragment().apply {
                                        arguments = Bundle().apply {
                                            putParcelable("photo", photo)
                                        }
                                    }
                                    activity.pushFragment(fragment)
                                }
                                return
                            }
                            is Destination.AlbumAdd -> {
                                // Dispatches the add action, then shows a confirmation: the
                                // localized album_added_message string when it exists, or the
                                // literal Album added otherwise. The message appears even when
                                // there is no API to dispatch to.
                                activity.getApi()?.dispatch(Action.AddAlbum(link.id))
                                val message = ViewModelDialogs.localizedString(activity,
                                        "album_added_message")
                                activity.showMessage(message ?: "Album added")
                                return
                            }
                            is Destination.Coins -> {
                                // Defaults to FULLSCREEN; ordinal 0 shows the coin dialog, 1
                                // presents a CoinFragment, and 2 or 3 push one.
                                when ((res.presentation ?: Presentation.FULLSCREEN).ordinal) {
                                    0 -> CoinDialogFragment().show(activity.supportFragmentManager, "coin")
                                    1 -> activity.presentFragment(CoinFragment(), "coin_orderable_list")
                                    2, 3 -> activity.pushFragment(CoinFragment())
                                }
                                return
                            }
                            is Destination.CoinOrderableList -> {
                                val presentation = res.presentation ?: Presentation.FULLSCREEN
                                val fragment = CoinOrderableListFragment()
                                when (presentation.ordinal) {
                                    // Unlike the other ordinal switches, 3 shows the dialog here
                                    // together with 0, and only 2 pushes the fragment.
                                    0, 3 -> CoinOrderableListDialogFragment().show(
                                            activity.supportFragmentManager, "coin_orderable_list")
                                    1 -> activity.presentFragment(fragment, "coin_orderable_list")
                                    2 -> activity.pushFragment(fragment)
                                }
                                return
                            }
                            is Destination.CoinCode -> {
                                val presentation = res.presentation ?: Presentation.FULLSCREEN
                                // Name and code travel in one bundle; in case 0 the dialog is
                                // given that same Bundle object.
                                val fragment = CoinCodeFragment().apply {
                                    arguments = Bundle().apply {
                                        putString("name", link.name)
                                        putString("code", link.code)
                                    }
                                }
                                when (presentation.ordinal) {
                                    0 -> {
                                        CoinCodeDialogFragment().apply {
                                            arguments = fragment.arguments
                                        }.show(activity.supportFragmentManager, "coin_orderable_list")
                                    }
                                    1 -> activity.presentFragment(fragment, "coin_orderable_list")
                                    2, 3 -> activity.pushFragment(fragment)
                                }
                                return
                            }
                            is Destination.Checkout -> {
                                activity.pushFragment(CheckoutFragment())
                                return
                            }
                            is Destination.CheckoutPayment -> {
                                val presentation = res.presentation ?: Presentation.FULLSCREEN
                                val fragment = CheckoutPaymentFragment().apply {
                                    arguments = Bundle().apply {
                                        putInt("orderable_id", link.orderableId)
                                    }
                                }
                                when (presentation.ordinal) {
                                    // The payment dialog reuses the orderable_id argument built
                                    // for the fragment.
                                    0 -> CheckoutPaymentDialogFragment().apply {
                                        arguments = fragment.arguments
                                    }.show(activity.supportFragmentManager, "coin_orderable_list")
                                    1 -> activity.presentFragment(fragment, "checkout_payment")
                                    2, 3 -> activity.pushFragment(fragment)
                                }
                                return
                            }
                            is Destination.Rewards -> {
                                // Always presented, whatever presentation the link carries, with
                                // the link's segment as the only argument.
                                val fragment = RewardsFragment().apply {
                                    arguments = Bundle().apply {
                                        putString("segment", link.segment)
                                    }
                                }
                                activity.presentFragment(fragment, "rewards")
                                return
                            }
                            is Destination.Quiz -> return
                            is Destination.Rally -> {
                                // Same lookup pattern for rallies: a missing rally state or id
                                // shows nothing, and a match is presented with only its id.
                                val rally = activity.getApi()?.state?.rallyState?.rallies
                                        ?.firstOrNull { it.id == link.id }
                                if (rally != null) {
                                    val fragment = RallyFragment().apply {
                                        arguments = Bundle().apply {
                                            putInt("rally_id", rally.id)
                                        }
                                    }
                                    activity.presentFragment(fragment, "rally")
                                }
                                return
                            }
                            is Destination.Quest -> {
                                // Locates the rally whose quests include this hashid and presents
                                // it with the hashid and the link's code as extra arguments; no
                                // rally state or no containing rally shows nothing.
                                val hashid = link.hashid
                                val rallyState = activity.getApi()?.state?.rallyState
                                if (rallyState != null) {
                                    // The rally that contains a quest with this hashid
                                    val rally = rallyState.rallies.firstOrNull { rally ->
                                        rally.quests.any { hashid == it.hashid }
                                    }
                                    if (rally != null) {
                                        val fragment = RallyFragment().apply {
                                            arguments = Bundle().apply {
                                                putInt("rally_id", rally.id)
                                                putString("hashid_id", hashid)
                                                putString("code_id", link.code)
                                            }
                                        }
                                        activity.presentFragment(fragment, "rally")
                                    }
                                }
                                return
                            }
                            is Destination.Top -> {
                                activity.showTop(0)
                                return
                            }
                            is Destination.Cart -> {
                                activity.showCart()
                                return
                            }
                            is Destination.UserDetail -> {
                                activity.pushFragment(UserDetailFragment())
                                return
                            }
                            is Destination.UserEdit -> {
                                UserEditFragment().show(activity.supportFragmentManager, "user_edit")
                                return
                            }
                            is Destination.TicketTransfer -> {
                                activity.showTicketTransfer(link.id, link.code)
                                return
                            }
                            is Destination.Page -> {
                                activity.showPage(link.id, link.title)
                                return
                            }
                            is Destination.Widget, is Destination.Tutorial -> return
                            is Destination.Profile -> {
                                activity.showProfile()
                                return
                            }
                            is Destination.Empty -> return
                        }
                        // Reached only by destinations mapped to a tab. The selection is
                        // dispatched with the original url and with currentTab() read before
                        // setMenu runs, and then the tab itself is changed. For example, a Lineup
                        // link dispatches LINEUP and then selects the lineup tab.
                        activity.getApi()?.dispatch(Action.NavigationMenuSelected(menu, url, activity.currentTab()))
                        activity.setMenu(menu)
                    }
                    is LinkTarget.Web -> {
                        // Web targets always open through openUri, regardless of the link type.
                        ViewModelDialogs.openUri(activity, res.url)
                    }
                }
            }
            is AppEvent.Downloaded -> {
                // A finished download dismisses the dialogs the activity is showing.
                activity.dismissDialogs()
            }
            is AppEvent.CheckAppVersion -> {
                // Keeps the app info on the activity first, then asks it to check for an update
                // with the activity's update starter; a null app leaves the field null and skips
                // the check.
                activity.appInfo = event.app
                activity.appInfo?.checkForUpdate(activity.appUpdateStarter, activity)
            }
            is AppEvent.Sorted -> {
                // The only branch that uses the state argument: a SpotDetailAdapter built from
                // that state and the activity is posted on the handler as a task to run 200 ms
                // later.
                activity.handler.postDelayed(SpotDetailAdapter(state, 1, activity), 200L)
            }
            is AppEvent.Deleted -> {
                // Uses the same registered-user and sync-enabled conditions as Activated, but
                // shows sign-in through the static helper with true.
                val user = activity.getApi()?.state?.user
                if (user?.isRegistered == true) {
                    if (activity.getFespliApp()?.syncScheduler?.isEnabled == true) {
                        MainActivity.showSignInDialog(activity, true)
                    }
                }
            }
            is AppEvent.MerchOrderUpdated,
            is AppEvent.CartUpdated -> {
                // Either update refreshes the action bar.
                MainActivity.refreshActionBar(activity)
            }
            is AppEvent.RetrieveRemoteResource -> {
                // Only cart and merch-order resources refresh the action bar, matching the two
                // update events above; other resource types are ignored.
                if (event.resourceType == RemoteResourceType.CART || event.resourceType == RemoteResourceType.MERCH_ORDER) {
                    MainActivity.refreshActionBar(activity)
                }
            }
            is AppEvent.Reservation2 -> {
                val effect = event.reservation
                // Only the proceed-order effect is handled; its form goes to the reservation
                // navigator, and nothing happens when no navigator is available.
                if (effect is ReservationEffect.ProceedReservationOrderEffect) {
                    ViewModelDialogs.getReservationNavigator(activity)?.showReservationOrder(
                            activity, activity.supportFragmentManager, effect.form)
                }
            }
            is AppEvent.Map2 -> {
                // A user spot change selects the map tab before dispatching, the reverse of the
                // order used for links. So currentTab() here is read after setMenu has run, and no
                // url is attached.
                if (event.map is MapEvent.UserSpotChanged) {
                    val menu = Menu2.MAP
                    activity.setMenu(menu)
                    activity.getApi()?.dispatch(Action.NavigationMenuSelected(menu, null,
                            activity.currentTab()))
                }
            }
            is AppEvent.ShowTaskAlert -> {
                val task = event.task
                // A coin-order completion fetches the coin by the numeric id in task.code; a null
                // or non-numeric code ends the event.
                if (task.name == "coin_order_complete") {
                    val coinId = task.code?.toIntOrNull() ?: return
                    val api = activity.getApi()?.state?.api
                    // Without an API the request is whatever apiError builds, so both cases share
                    // one subscribe call and its two handlers.
                    val request = if (api != null) {
                        // Each fetched result is mapped through CoinOrderMapper before it reaches
                        // the success handler.
                        api.coin.fetch(coinId).map { CoinOrderMapper(it) }
                    } else {
                        apiError("not api")
                    }
                    val onSuccess = CoinOrderSuccessHandler(activity)
                    val onError = CoinOrderErrorHandler(activity)
                    request.applySchedulers().subscribe({ onSuccess(it) }, { onError(it) })
                } else {
                    // Every other task is shown as a link target dialog with its title, message
                    // and action label, under the tag TASK.
                    LinkTargetDialog().also {
                        it.setup(task.title, task.message, task.actionLabel, null)
                    }.show(activity.supportFragmentManager, "TASK")
                }
            }
        }
    }
}
