/*
 * Turns an inflated layout's root view into its generated binding object. getDataBinder looks up
 * the layout resource id in layoutCodes to get a local code, requires the root view's tag to equal
 * "layout/<name>_0" for that layout, and constructs the matching binding class. Some binding
 * classes take the DataBindingComponent with the view, others take only the view, and three take a
 * View array. The single-view overload sends codes 1 to 300 to six static helpers, 50 codes each,
 * and handles 301 to 353 in its own switch. The static block fills layoutCodes at class
 * initialization, before any lookup, and getLayoutId and convertBrIdToString resolve names by
 * reflection on R.layout and BR.
 */
package com.solbevia.fespli;

import android.util.SparseIntArray;
import android.view.View;

import com.galritro.app.R;

import com.solbevia.fespli.databinding.AdmissionCompletionImageBindingImpl;
import com.solbevia.fespli.databinding.AdmissionCompletionInfoBindingImpl;
import com.solbevia.fespli.databinding.AdmissionRegistrationActionBindingImpl;
import com.solbevia.fespli.databinding.AdmissionRegistrationItemBindingImpl;
import com.solbevia.fespli.databinding.AreaTicketBindingImpl;
import com.solbevia.fespli.databinding.ArtistDetailDescriptionBindingImpl;
import com.solbevia.fespli.databinding.ArtistDetailLinkBindingImpl;
import com.solbevia.fespli.databinding.ArtistDetailRelatedArtistsBindingImpl;
import com.solbevia.fespli.databinding.ArtistDetailReservationTimetableCellBindingImpl;
import com.solbevia.fespli.databinding.ArtistDetailSectionHeaderBindingImpl;
import com.solbevia.fespli.databinding.ArtistDetailTimetableCellBindingImpl;
import com.solbevia.fespli.databinding.ArtistDetailTwoColumnTimetableCellBindingImpl;
import com.solbevia.fespli.databinding.ArtistDetailVideoItemBindingImpl;
import com.solbevia.fespli.databinding.ArtistDetailVideosBindingImpl;
import com.solbevia.fespli.databinding.BannerViewBindingImpl;
import com.solbevia.fespli.databinding.BlockPassHeaderBindingImpl;
import com.solbevia.fespli.databinding.CartAccountActionBindingImpl;
import com.solbevia.fespli.databinding.CartAccountBindingImpl;
import com.solbevia.fespli.databinding.CartCustomerBindingImpl;
import com.solbevia.fespli.databinding.CartItemBindingImpl;
import com.solbevia.fespli.databinding.CartPaymentBindingImpl;
import com.solbevia.fespli.databinding.ChoiceHeaderBindingImpl;
import com.solbevia.fespli.databinding.ChoiceItemBindingImpl;
import com.solbevia.fespli.databinding.DrareLioTicketsCellBindingImpl;
import com.solbevia.fespli.databinding.DrareLioTicketsFooterBindingImpl;
import com.solbevia.fespli.databinding.DrareLioTicketsHeaderBindingImpl;
import com.solbevia.fespli.databinding.FragmentAdmissionCompletionBindingImpl;
import com.solbevia.fespli.databinding.FragmentAdmissionRegistrationBindingImpl;
import com.solbevia.fespli.databinding.FragmentAgreementBindingImpl;
import com.solbevia.fespli.databinding.FragmentAllPhotoBindingImpl;
import com.solbevia.fespli.databinding.FragmentChoiceDialogBindingImpl;
import com.solbevia.fespli.databinding.FragmentCongestionsBindingImpl;
import com.solbevia.fespli.databinding.FragmentCustomerInfoBindingImpl;
import com.solbevia.fespli.databinding.FragmentDrareLioAuthBindingImpl;
import com.solbevia.fespli.databinding.FragmentDrareLioBindingImpl;
import com.solbevia.fespli.databinding.FragmentEmailSigninBindingImpl;
import com.solbevia.fespli.databinding.FragmentFederationSigninBindingImpl;
import com.solbevia.fespli.databinding.FragmentHelpBindingImpl;
import com.solbevia.fespli.databinding.FragmentHelpListBindingImpl;
import com.solbevia.fespli.databinding.FragmentHomeBindingImpl;
import com.solbevia.fespli.databinding.FragmentImageViewerBindingImpl;
import com.solbevia.fespli.databinding.FragmentInfoBindingImpl;
import com.solbevia.fespli.databinding.FragmentIntroductionBindingImpl;
import com.solbevia.fespli.databinding.FragmentLineupBindingImpl;
import com.solbevia.fespli.databinding.FragmentMapBindingImpl;
import com.solbevia.fespli.databinding.FragmentMediaListBindingImpl;
import com.solbevia.fespli.databinding.FragmentMedicalQuestionnaireBindingImpl;
import com.solbevia.fespli.databinding.FragmentMerchDetailBindingImpl;
import com.solbevia.fespli.databinding.FragmentMerchOrderBindingImpl;
import com.solbevia.fespli.databinding.FragmentMerchOrderableDialogBindingImpl;
import com.solbevia.fespli.databinding.FragmentMerchesBindingImpl;
import com.solbevia.fespli.databinding.FragmentMyPageBindingImpl;
import com.solbevia.fespli.databinding.FragmentMyTicketsBindingImpl;
import com.solbevia.fespli.databinding.FragmentMyTimetableBindingImpl;
import com.solbevia.fespli.databinding.FragmentNavigationDialogBindingImpl;
import com.solbevia.fespli.databinding.FragmentNewsDetailBindingImpl;
import com.solbevia.fespli.databinding.FragmentNewsListBindingImpl;
import com.solbevia.fespli.databinding.FragmentNotificationListBindingImpl;
import com.solbevia.fespli.databinding.FragmentOrderCompleteBindingImpl;
import com.solbevia.fespli.databinding.FragmentPartyDetailBindingImpl;
import com.solbevia.fespli.databinding.FragmentPassBindingImpl;
import com.solbevia.fespli.databinding.FragmentPelviTecBindingImpl;
import com.solbevia.fespli.databinding.FragmentPhotoBindingImpl;
import com.solbevia.fespli.databinding.FragmentPhotoDetailBindingImpl;
import com.solbevia.fespli.databinding.FragmentPickupDateContentBindingImpl;
import com.solbevia.fespli.databinding.FragmentPickupDateDialogBindingImpl;
import com.solbevia.fespli.databinding.FragmentPlaylistMakerResultBindingImpl;
import com.solbevia.fespli.databinding.FragmentProductListBindingImpl;
import com.solbevia.fespli.databinding.FragmentPurchasedPhotoBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireAnswersBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireChoiceDialogBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireConfirmBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireDescriptionBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireImageBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireImageCameraBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireImageCameraDialogBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireImageConfirmBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireImageInstructionBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireInputBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireMedicalBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnairePersonalInfoBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireResultBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireSurveyBindingImpl;
import com.solbevia.fespli.databinding.FragmentQuestionnaireSurveyCompleteBindingImpl;
import com.solbevia.fespli.databinding.FragmentRegistrationBindingImpl;
import com.solbevia.fespli.databinding.FragmentReservationDatesBindingImpl;
import com.solbevia.fespli.databinding.FragmentReservationOrderDetailBindingImpl;
import com.solbevia.fespli.databinding.FragmentReservationOrderPaymentBindingImpl;
import com.solbevia.fespli.databinding.FragmentReservationOrderablePickerBindingImpl;
import com.solbevia.fespli.databinding.FragmentReservationSpaceBindingImpl;
import com.solbevia.fespli.databinding.FragmentReservationSpaceOrderBatchBindingImpl;
import com.solbevia.fespli.databinding.FragmentReservationSpaceOrderCompleteBindingImpl;
import com.solbevia.fespli.databinding.FragmentReservationWalkthroughBindingImpl;
import com.solbevia.fespli.databinding.FragmentReservationsBindingImpl;
import com.solbevia.fespli.databinding.FragmentSettingsBindingImpl;
import com.solbevia.fespli.databinding.FragmentShopCartBindingImpl;
import com.solbevia.fespli.databinding.FragmentShopDetailBindingImpl;
import com.solbevia.fespli.databinding.FragmentSpecialNewsDetailBindingImpl;
import com.solbevia.fespli.databinding.FragmentSpotCategoriesBindingImpl;
import com.solbevia.fespli.databinding.FragmentSpotDetailBindingImpl;
import com.solbevia.fespli.databinding.FragmentSpotListBindingImpl;
import com.solbevia.fespli.databinding.FragmentTicketBundleBindingImpl;
import com.solbevia.fespli.databinding.FragmentTicketDetailBindingImpl;
import com.solbevia.fespli.databinding.FragmentTicketOrderBindingImpl;
import com.solbevia.fespli.databinding.FragmentTicketOrderConfirmBindingImpl;
import com.solbevia.fespli.databinding.FragmentTicketOrderDetailBindingImpl;
import com.solbevia.fespli.databinding.FragmentTicketOrderPaymentBindingImpl;
import com.solbevia.fespli.databinding.FragmentTicketTransferAcceptBindingImpl;
import com.solbevia.fespli.databinding.FragmentTicketTransferBindingImpl;
import com.solbevia.fespli.databinding.FragmentTimetableBindingImpl;
import com.solbevia.fespli.databinding.FragmentUserRegistrationBindingImpl;
import com.solbevia.fespli.databinding.FragmentUserSpotEditBindingImpl;
import com.solbevia.fespli.databinding.FragmentUserVerificationBindingImpl;
import com.solbevia.fespli.databinding.FragmentUserVerificationConfirmBindingImpl;
import com.solbevia.fespli.databinding.FragmentVelsaRixBindingImpl;
import com.solbevia.fespli.databinding.FragmentWalkthroughBindingImpl;
import com.solbevia.fespli.databinding.HomeBannerCarouselBindingImpl;
import com.solbevia.fespli.databinding.HomeBannersBindingImpl;
import com.solbevia.fespli.databinding.HomeCongestionBindingImpl;
import com.solbevia.fespli.databinding.HomeHeadlineBindingImpl;
import com.solbevia.fespli.databinding.HomeMediaBindingImpl;
import com.solbevia.fespli.databinding.HomeMenuItemBindingImpl;
import com.solbevia.fespli.databinding.HomeMerchBindingImpl;
import com.solbevia.fespli.databinding.HomeNewsBindingImpl;
import com.solbevia.fespli.databinding.HomeNewsItemBindingImpl;
import com.solbevia.fespli.databinding.HomeNoticeBoardBindingImpl;
import com.solbevia.fespli.databinding.HomePhotoBindingImpl;
import com.solbevia.fespli.databinding.HomeShopBindingImpl;
import com.solbevia.fespli.databinding.HomeSocialBannersBindingImpl;
import com.solbevia.fespli.databinding.HomeSponsorBannersBindingImpl;
import com.solbevia.fespli.databinding.IdTicketBindingImpl;
import com.solbevia.fespli.databinding.IdTicketHeaderBindingImpl;
import com.solbevia.fespli.databinding.IdTicketSectionHeaderBindingImpl;
import com.solbevia.fespli.databinding.IntroductionItemBindingImpl;
import com.solbevia.fespli.databinding.LineupRecommendedArtistsBindingImpl;
import com.solbevia.fespli.databinding.ListPriceCellBindingImpl;
import com.solbevia.fespli.databinding.MapFeaturedSpotCategoryMenuItemBindingImpl;
import com.solbevia.fespli.databinding.MapMenusActionBindingImpl;
import com.solbevia.fespli.databinding.MapMenusCellBindingImpl;
import com.solbevia.fespli.databinding.MapMenusDescriptionBindingImpl;
import com.solbevia.fespli.databinding.MapMenusMyBindingImpl;
import com.solbevia.fespli.databinding.MapMenusSectionHeaderBindingImpl;
import com.solbevia.fespli.databinding.MediaListItemBindingImpl;
import com.solbevia.fespli.databinding.MerchOrderAddressBindingImpl;
import com.solbevia.fespli.databinding.MerchOrderCarouselBannerBindingImpl;
import com.solbevia.fespli.databinding.MerchOrderCarouselItemBindingImpl;
import com.solbevia.fespli.databinding.MerchOrderHeaderBindingImpl;
import com.solbevia.fespli.databinding.MerchOrderableSpaceBindingImpl;
import com.solbevia.fespli.databinding.MerchOrderableVariationSectionBindingImpl;
import com.solbevia.fespli.databinding.MerchesItemBindingImpl;
import com.solbevia.fespli.databinding.MerchesMerchOrdersBindingImpl;
import com.solbevia.fespli.databinding.MyTicketsItemBindingImpl;
import com.solbevia.fespli.databinding.MyTicketsSectionHeaderBindingImpl;
import com.solbevia.fespli.databinding.NameTicketBindingImpl;
import com.solbevia.fespli.databinding.NoticeBoardNoticeItemBindingImpl;
import com.solbevia.fespli.databinding.NoticeBoardSectionHeaderBindingImpl;
import com.solbevia.fespli.databinding.NotificationListItemBindingImpl;
import com.solbevia.fespli.databinding.PartyDetailFooterBindingImpl;
import com.solbevia.fespli.databinding.PartyDetailHeaderBindingImpl;
import com.solbevia.fespli.databinding.PartyDetailItemBindingImpl;
import com.solbevia.fespli.databinding.PartyDetailSectionHeaderBindingImpl;
import com.solbevia.fespli.databinding.PartyInvitationItemBindingImpl;
import com.solbevia.fespli.databinding.PassHeaderForSpaceBindingImpl;
import com.solbevia.fespli.databinding.PassImageBindingImpl;
import com.solbevia.fespli.databinding.PassMessageBindingImpl;
import com.solbevia.fespli.databinding.PelviTecFooterBindingImpl;
import com.solbevia.fespli.databinding.PelviTecHeaderBindingImpl;
import com.solbevia.fespli.databinding.PhotoBannerBindingImpl;
import com.solbevia.fespli.databinding.PhotoCellBindingImpl;
import com.solbevia.fespli.databinding.PhotoMessageBindingImpl;
import com.solbevia.fespli.databinding.PhotoSectionBindingImpl;
import com.solbevia.fespli.databinding.PickupDateCellBindingImpl;
import com.solbevia.fespli.databinding.PlaylistMakerParameterDescriptionBindingImpl;
import com.solbevia.fespli.databinding.PlaylistMakerParameterServicesBindingImpl;
import com.solbevia.fespli.databinding.ProductListCellBindingImpl;
import com.solbevia.fespli.databinding.ProductListHeaderBindingImpl;
import com.solbevia.fespli.databinding.QuestionnaireChoicesInlineBindingImpl;
import com.solbevia.fespli.databinding.QuestionnaireConfirmButtonBindingImpl;
import com.solbevia.fespli.databinding.QuestionnaireConfirmIdentityBindingImpl;
import com.solbevia.fespli.databinding.QuestionnaireConfirmNormalBindingImpl;
import com.solbevia.fespli.databinding.QuestionnaireHeaderBindingImpl;
import com.solbevia.fespli.databinding.QuestionnaireImageConfirmBindingImpl;
import com.solbevia.fespli.databinding.QuestionnaireImageHeaderBindingImpl;
import com.solbevia.fespli.databinding.QuestionnaireImageImageBindingImpl;
import com.solbevia.fespli.databinding.QuestionnairePersonalInfoTextfieldItemBindingImpl;
import com.solbevia.fespli.databinding.ReservationDetailOrderableBindingImpl;
import com.solbevia.fespli.databinding.ReservationDetailSectionHeaderBindingImpl;
import com.solbevia.fespli.databinding.ReservationOrderBatchFooterBindingImpl;
import com.solbevia.fespli.databinding.ReservationOrderBatchItemBindingImpl;
import com.solbevia.fespli.databinding.ReservationOrderBatchSectionHeaderBindingImpl;
import com.solbevia.fespli.databinding.ReservationOrderPaymentCustomerBindingImpl;
import com.solbevia.fespli.databinding.ReservationOrderPaymentInfoBindingImpl;
import com.solbevia.fespli.databinding.ReservationOrderPaymentPriceBindingImpl;
import com.solbevia.fespli.databinding.ReservationOrderPaymentQuantityBindingImpl;
import com.solbevia.fespli.databinding.ReservationOrderPaymentSpaceBindingImpl;
import com.solbevia.fespli.databinding.ReservationSpaceOrderBatchItemBindingImpl;
import com.solbevia.fespli.databinding.ReservationsCategoryBindingImpl;
import com.solbevia.fespli.databinding.ReservationsInfoBindingImpl;
import com.solbevia.fespli.databinding.ReservationsPassBindingImpl;
import com.solbevia.fespli.databinding.ReservationsReservationBindingImpl;
import com.solbevia.fespli.databinding.ReservationsSpaceBindingImpl;
import com.solbevia.fespli.databinding.ReservationsSpacePassBindingImpl;
import com.solbevia.fespli.databinding.ReservationsTaskBindingImpl;
import com.solbevia.fespli.databinding.SettingsHeaderBindingImpl;
import com.solbevia.fespli.databinding.SettingsItemBindingImpl;
import com.solbevia.fespli.databinding.ShopCartCustomerBindingImpl;
import com.solbevia.fespli.databinding.ShopCartItemBindingImpl;
import com.solbevia.fespli.databinding.ShopCartPaymentBindingImpl;
import com.solbevia.fespli.databinding.ShopOrderCarouselBannerBindingImpl;
import com.solbevia.fespli.databinding.ShopOrderCarouselItemBindingImpl;
import com.solbevia.fespli.databinding.ShopOrderHeaderBindingImpl;
import com.solbevia.fespli.databinding.ShopOrderSpaceBindingImpl;
import com.solbevia.fespli.databinding.ShopOrderTotalPriceBindingImpl;
import com.solbevia.fespli.databinding.SimplePassBindingImpl;
import com.solbevia.fespli.databinding.SimplePassHeaderBindingImpl;
import com.solbevia.fespli.databinding.SimpleTenantListItemBindingImpl;
import com.solbevia.fespli.databinding.SimpleTicketBindingImpl;
import com.solbevia.fespli.databinding.SimpleTicketHeaderBindingImpl;
import com.solbevia.fespli.databinding.SpotListCellBindingImpl;
import com.solbevia.fespli.databinding.SpotListGroupBindingImpl;
import com.solbevia.fespli.databinding.SpotListSectionHeaderBindingImpl;
import com.solbevia.fespli.databinding.TenantListHeaderBindingImpl;
import com.solbevia.fespli.databinding.TicketBundleItemBindingImpl;
import com.solbevia.fespli.databinding.TicketDetailActionButtonsBindingImpl;
import com.solbevia.fespli.databinding.TicketDetailDateItemBindingImpl;
import com.solbevia.fespli.databinding.TicketDetailDescriptionBindingImpl;
import com.solbevia.fespli.databinding.TicketDetailFooterBindingImpl;
import com.solbevia.fespli.databinding.TicketDetailHeaderBindingImpl;
import com.solbevia.fespli.databinding.TicketDetailItemBindingImpl;
import com.solbevia.fespli.databinding.TicketDetailSectionHeaderBindingImpl;
import com.solbevia.fespli.databinding.TicketOrderPaymentCustomerBindingImpl;
import com.solbevia.fespli.databinding.TicketOrderPaymentInfoBindingImpl;
import com.solbevia.fespli.databinding.TicketOrderPaymentMethodBindingImpl;
import com.solbevia.fespli.databinding.TicketOrderPaymentOrderableBindingImpl;
import com.solbevia.fespli.databinding.TicketOrderPaymentPriceBindingImpl;
import com.solbevia.fespli.databinding.TicketOrderPaymentQuantityBindingImpl;
import com.solbevia.fespli.databinding.TicketOrderPaymentSpaceBindingImpl;
import com.solbevia.fespli.databinding.TicketOrderablesActionBindingImpl;
import com.solbevia.fespli.databinding.TicketOrderablesItemBindingImpl;
import com.solbevia.fespli.databinding.TicketOrderablesSectionHeaderBindingImpl;
import com.solbevia.fespli.databinding.TicketReservationOrdersHeaderBindingImpl;
import com.solbevia.fespli.databinding.TicketReservationOrdersItemBindingImpl;
import com.solbevia.fespli.databinding.TicketReservationOrdersNoItemMessageBindingImpl;
import com.solbevia.fespli.databinding.TicketReservationOrdersSectionHeaderBindingImpl;
import com.solbevia.fespli.databinding.TimePassBindingImpl;
import com.solbevia.fespli.databinding.TimetableStageCellBindingImpl;
import com.solbevia.fespli.databinding.TimetableViewBindingImpl;
import com.solbevia.fespli.databinding.UserAccountAccountActionBindingImpl;
import com.solbevia.fespli.databinding.UserAccountAccountBindingImpl;
import com.solbevia.fespli.databinding.UserAccountCustomerBindingImpl;
import com.solbevia.fespli.databinding.UserAccountSpaceBindingImpl;
import com.solbevia.fespli.databinding.UserDetailArtistBindingImpl;
import com.solbevia.fespli.databinding.UserDetailArtistHeaderBindingImpl;
import com.solbevia.fespli.databinding.UserEditSpaceBindingImpl;
import com.solbevia.fespli.databinding.UserEditTextBindingImpl;
import com.solbevia.fespli.databinding.UserIdentifierEditButtonBindingImpl;
import com.solbevia.fespli.databinding.UserIdentifierSectionBindingImpl;
import com.solbevia.fespli.databinding.UserIdentifierValueBindingImpl;
import com.solbevia.fespli.databinding.UserListUserProfileBindingImpl;
import com.solbevia.fespli.databinding.VelsaRixBindingImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding3.MainBinding;
import app.binding3.AdmissionCompletionHeaderBinding;
import app.binding3.CartPickupDateBinding;
import app.binding3.CartSpaceBinding;
import app.binding3.CartTotalPriceBinding;
import app.binding3.FragmentArtistDetailBinding;
import app.binding3.FragmentRenriDorBinding;
import app.binding3.FragmentCartBinding;
import app.binding3.FragmentChoiceBinding;
import app.binding3.FragmentPartyDetailDialogBinding;
import app.binding3.FragmentPartyInvitationBinding;
import app.binding3.QrScannerBinding;
import app.binding3.FragmentQuestionnaireAgreementBinding;
import app.binding3.FragmentReservationOrderBinding;
import app.binding3.FragmentReservationOrderBatchBinding;
import app.binding3.FragmentShopListBinding;
import app.binding3.FragmentShopOrderBinding;
import app.binding3.FragmentSigninBinding;
import app.binding3.FragmentTicketOrderableDetailBinding;
import app.binding3.FragmentTicketOrderablesBinding;
import app.binding3.FragmentDrareLioTicketsBinding;
import app.binding3.FragmentTicketReservationOrdersBinding;
import app.binding3.FragmentUserAccountBinding;
import app.binding3.FragmentUserDetailBinding;
import app.binding3.FragmentUserEditBinding;
import app.binding3.FragmentUserIdentifierBinding;
import app.binding3.FragmentUserListBinding;
import app.binding3.MerchOrderItemCellBinding;
import app.binding3.MerchOrderItemSectionBinding;
import app.binding3.MerchOrderSpaceBinding;
import app.binding3.MerchOrderTotalPriceBinding;
import app.binding3.MerchOrderableCellBinding;
import app.binding3.MyPageDateBinding;
import app.binding3.MyPageDescriptionBinding;
import app.binding3.MyPageDividerBinding;
import app.binding3.MyPageHeaderBinding;
import app.binding3.MyPageTicketBinding;
import app.binding3.MySpotsItemBinding;
import app.binding3.NewsListItemBinding;
import app.binding3.NoticeBoardCongestionBinding;
import app.binding3.NoticeBoardNewsBinding;
import app.binding3.PlaylistMakerParameterChoiceBinding;
import app.binding3.PlaylistMakerParameterChoicesBinding;
import app.binding3.QuestionnaireAgreementItemBinding;
import app.binding3.QuestionnaireAnswersButtonBinding;
import app.binding3.QuestionnaireAnswersResultBinding;
import app.binding3.QuestionnaireAnswersSectionBinding;
import app.binding3.QuestionnaireChoiceBinding;
import app.binding3.QuestionnaireChoicesDialogBinding;
import app.binding3.QuestionnaireConfirmTextareaBinding;
import app.binding3.QuestionnaireConfirmTextfieldBinding;
import app.binding3.QuestionnaireFooterBinding;
import app.binding3.QuestionnaireImageInfoBinding;
import app.binding3.QuestionnaireItemSelectBinding;
import app.binding3.QuestionnaireMedicalChoicesBinding;
import app.binding3.QuestionnaireMedicalHeaderBinding;
import app.binding3.QuestionnaireMedicalHelperTextBinding;
import app.binding3.QuestionnaireMedicalTextFieldBinding;
import app.binding3.QuestionnaireMedicalTitleBinding;
import app.binding3.QuestionnairePersonalInfoButtonItemBinding;
import app.binding3.QuestionnairePersonalInfoCheckboxItemBinding;
import app.binding3.QuestionnairePersonalInfoSectionBinding;
import app.binding3.QuestionnairePersonalInfoTitleBinding;
import app.binding3.QuestionnaireTextFieldBinding;
import app.binding3.QuestionnaireTextareaBinding;
import app.binding3.ReservationDatesHeaderBinding;
import app.binding3.ReservationDatesItemBinding;
import app.binding3.ReservationPaymentBinding;
import app.binding3.ReservationOrderPaymentMethodBinding;
import app.binding3.ReservationOrderPaymentOrderableBinding;
import app.binding3.SettingsSwitchItemBinding;
import app.binding3.ShopCartAccountBinding;
import app.binding3.ShopCartAccountActionBinding;
import app.binding3.ShopCartPickupDateBinding;
import app.binding3.ShopCartSpaceBinding;
import app.binding3.ShopCartTotalPriceBinding;
import app.binding3.ShopDetailDurationBinding;
import app.binding3.ShopDetailHeaderBinding;
import app.binding3.ShopDetailOrderableBinding;
import app.binding3.ShopDetailSectionHeaderBinding;
import app.binding3.ShopDetailShopOrdersBinding;
import app.binding3.ShopListItemBinding;
import app.binding3.ShopListShopOrdersBinding;
import app.binding3.ShopOrderItemCellBinding;
import app.binding3.ShopOrderItemSectionBinding;
import app.binding3.TicketOrderPaymentCategoryBinding;
import app.binding3.TicketOrderPaymentOrderItemBinding;
import app.binding3.UserDetailEditButtonBinding;
import app.binding3.UserDetailHeaderBindingImpl;
import app.binding3.UserEditAccountBinding;
import app.binding3.UserEditIdentityBinding;
import app.binding3.UserEditImageBinding;

/**
 * Maps layout resource ids to dense local codes (1 to 353) and builds the binding class for each
 * layout. Codes 1 to 342 are numbered in layout-name order, 343 to 353 follow them; the codes are
 * contiguous, because getDataBinder picks a helper method by code range. Inserting a layout in the
 * middle shifts every later code and can move a layout into a different block of 50.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for an absent key, and both
   * getDataBinder and getLayoutId read 0 as not registered. Code 1, activity_fespli_main: (1-1)/50
   * = 0, so bindLayouts1To50 builds it from the view alone.
   */
  private static final int LAYOUT_ACTIVITYFESPLIMAIN = 1;

  /**
   * Code 2, admission_completion_header: (2-1)/50 = 0 sends it to bindLayouts1To50, whose case
   * builds the binding from the view alone and ignores the component.
   */
  private static final int LAYOUT_ADMISSIONCOMPLETIONHEADER = 2;

  /**
   * Code 3, admission_completion_image: (3-1)/50 = 0, handled in bindLayouts1To50 with the
   * component and the root view.
   */
  private static final int LAYOUT_ADMISSIONCOMPLETIONIMAGE = 3;

  /**
   * Code 4, admission_completion_info: (4-1)/50 = 0, so bindLayouts1To50 builds it with the
   * component and the view.
   */
  private static final int LAYOUT_ADMISSIONCOMPLETIONINFO = 4;

  /**
   * Code 5, admission_registration_action: (5-1)/50 = 0 places it in bindLayouts1To50, built with
   * component and view.
   */
  private static final int LAYOUT_ADMISSIONREGISTRATIONACTION = 5;

  /**
   * Code 6, admission_registration_item: (6-1)/50 = 0, built in bindLayouts1To50 from the
   * component and the view.
   */
  private static final int LAYOUT_ADMISSIONREGISTRATIONITEM = 6;

  /**
   * Code 7, area_ticket: (7-1)/50 = 0, so bindLayouts1To50 checks the tag layout/area_ticket_0 and
   * builds it with the component.
   */
  private static final int LAYOUT_AREATICKET = 7;

  /**
   * Code 8, artist_detail_description: (8-1)/50 = 0, handled by bindLayouts1To50 with component
   * and view.
   */
  private static final int LAYOUT_ARTISTDETAILDESCRIPTION = 8;

  /**
   * Code 9, artist_detail_link: (9-1)/50 = 0, built by bindLayouts1To50 with the component.
   */
  private static final int LAYOUT_ARTISTDETAILLINK = 9;

  /**
   * Code 10, artist_detail_related_artists: (10-1)/50 = 0, so bindLayouts1To50 builds it with
   * component and view.
   */
  private static final int LAYOUT_ARTISTDETAILRELATEDARTISTS = 10;

  /**
   * Code 11, artist_detail_reservation_timetable_cell: (11-1)/50 = 0, bindLayouts1To50. The
   * two-column timetable cell is not next to it but at 343.
   */
  private static final int LAYOUT_ARTISTDETAILRESERVATIONTIMETABLECELL = 11;

  /**
   * Code 12, artist_detail_section_header: (12-1)/50 = 0, built in bindLayouts1To50 with the
   * component.
   */
  private static final int LAYOUT_ARTISTDETAILSECTIONHEADER = 12;

  /**
   * Code 13, artist_detail_timetable_cell: (13-1)/50 = 0, bindLayouts1To50 with component and
   * view.
   */
  private static final int LAYOUT_ARTISTDETAILTIMETABLECELL = 13;

  /**
   * Code 14, artist_detail_video_item: (14-1)/50 = 0, so bindLayouts1To50 builds it with the
   * component and the view.
   */
  private static final int LAYOUT_ARTISTDETAILVIDEOITEM = 14;

  /**
   * Code 15, artist_detail_videos: (15-1)/50 = 0, handled in bindLayouts1To50 with the component.
   */
  private static final int LAYOUT_ARTISTDETAILVIDEOS = 15;

  /**
   * Code 16, banner_view: (16-1)/50 = 0, built by bindLayouts1To50 with component and view.
   */
  private static final int LAYOUT_BANNERVIEW = 16;

  /**
   * Code 17, block_pass_header: (17-1)/50 = 0. bindLayouts1To50 builds it with the component.
   */
  private static final int LAYOUT_BLOCKPASSHEADER = 17;

  /**
   * Code 18, cart_account: (18-1)/50 = 0, bindLayouts1To50 with component and view.
   */
  private static final int LAYOUT_CARTACCOUNT = 18;

  /**
   * Code 19, cart_account_action: (19-1)/50 = 0, built in bindLayouts1To50 with the component.
   */
  private static final int LAYOUT_CARTACCOUNTACTION = 19;

  /**
   * Code 20, cart_customer: (20-1)/50 = 0, so bindLayouts1To50 builds it with component and view.
   */
  private static final int LAYOUT_CARTCUSTOMER = 20;

  /**
   * Code 21, cart_item: (21-1)/50 = 0, handled by bindLayouts1To50 with the component.
   */
  private static final int LAYOUT_CARTITEM = 21;

  /**
   * Code 22, cart_payment: (22-1)/50 = 0, built in bindLayouts1To50 with the component and the
   * view.
   */
  private static final int LAYOUT_CARTPAYMENT = 22;

  /**
   * Code 23, cart_pickup_date: (23-1)/50 = 0. bindLayouts1To50 builds its binding from the view
   * alone.
   */
  private static final int LAYOUT_CARTPICKUPDATE = 23;

  /**
   * Code 24, cart_space: (24-1)/50 = 0, built from the view alone in bindLayouts1To50.
   */
  private static final int LAYOUT_CARTSPACE = 24;

  /**
   * Code 25, cart_total_price: (25-1)/50 = 0, bindLayouts1To50 with a view-only constructor.
   */
  private static final int LAYOUT_CARTTOTALPRICE = 25;

  /**
   * Code 26, choice_header: (26-1)/50 = 0, built with the component in bindLayouts1To50.
   */
  private static final int LAYOUT_CHOICEHEADER = 26;

  /**
   * Code 27, choice_item: (27-1)/50 = 0, so bindLayouts1To50 builds it with component and view.
   */
  private static final int LAYOUT_CHOICEITEM = 27;

  /**
   * Code 28, fragment_admission_completion: (28-1)/50 = 0, bindLayouts1To50 with the component.
   */
  private static final int LAYOUT_FRAGMENTADMISSIONCOMPLETION = 28;

  /**
   * Code 29, fragment_admission_registration: (29-1)/50 = 0, handled in bindLayouts1To50 with
   * component and view.
   */
  private static final int LAYOUT_FRAGMENTADMISSIONREGISTRATION = 29;

  /**
   * Code 30, fragment_agreement: (30-1)/50 = 0, built by bindLayouts1To50 with the component.
   */
  private static final int LAYOUT_FRAGMENTAGREEMENT = 30;

  /**
   * Code 31, fragment_all_photo: (31-1)/50 = 0, bindLayouts1To50 with component and view.
   */
  private static final int LAYOUT_FRAGMENTALLPHOTO = 31;

  /**
   * Code 32, fragment_artist_detail: (32-1)/50 = 0. bindLayouts1To50 builds it from the view
   * alone.
   */
  private static final int LAYOUT_FRAGMENTARTISTDETAIL = 32;

  /**
   * Code 33, fragment_artist_merch: (33-1)/50 = 0. Its case in bindLayouts1To50 builds
   * FragmentRenriDorBinding from the view alone, so search for this case by the layout name, not
   * the class name.
   */
  private static final int LAYOUT_FRAGMENTARTISTMERCH = 33;

  /**
   * Code 34, fragment_cart: (34-1)/50 = 0, built from the view alone in bindLayouts1To50.
   */
  private static final int LAYOUT_FRAGMENTCART = 34;

  /**
   * Code 35, fragment_choice: (35-1)/50 = 0, with a view-only constructor in bindLayouts1To50.
   */
  private static final int LAYOUT_FRAGMENTCHOICE = 35;

  /**
   * Code 36, fragment_choice_dialog: (36-1)/50 = 0, built with the component by bindLayouts1To50.
   */
  private static final int LAYOUT_FRAGMENTCHOICEDIALOG = 36;

  /**
   * Code 37, fragment_congestions: (37-1)/50 = 0, bindLayouts1To50 with component and view.
   */
  private static final int LAYOUT_FRAGMENTCONGESTIONS = 37;

  /**
   * Code 38, fragment_customer_info: (38-1)/50 = 0, handled in bindLayouts1To50 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTCUSTOMERINFO = 38;

  /**
   * Code 39, fragment_email_signin: (39-1)/50 = 0, built in bindLayouts1To50 with component and
   * view.
   */
  private static final int LAYOUT_FRAGMENTEMAILSIGNIN = 39;

  /**
   * Code 40, fragment_federation_signin: (40-1)/50 = 0, so bindLayouts1To50 builds it with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTFEDERATIONSIGNIN = 40;

  /**
   * Code 41, fragment_help: (41-1)/50 = 0, bindLayouts1To50 with component and view.
   */
  private static final int LAYOUT_FRAGMENTHELP = 41;

  /**
   * Code 42, fragment_help_list: (42-1)/50 = 0, built in bindLayouts1To50 with the component.
   */
  private static final int LAYOUT_FRAGMENTHELPLIST = 42;

  /**
   * Code 43, fragment_home: (43-1)/50 = 0, so bindLayouts1To50 builds it once the tag equals
   * layout/fragment_home_0.
   */
  private static final int LAYOUT_FRAGMENTHOME = 43;

  /**
   * Code 44, fragment_image_viewer: (44-1)/50 = 0, built by bindLayouts1To50 with component and
   * view.
   */
  private static final int LAYOUT_FRAGMENTIMAGEVIEWER = 44;

  /**
   * Code 45, fragment_info: (45-1)/50 = 0, handled in bindLayouts1To50 with the component.
   */
  private static final int LAYOUT_FRAGMENTINFO = 45;

  /**
   * Code 46, fragment_introduction: (46-1)/50 = 0, bindLayouts1To50 with component and view.
   */
  private static final int LAYOUT_FRAGMENTINTRODUCTION = 46;

  /**
   * Code 47, fragment_lineup: (47-1)/50 = 0, built with the component in bindLayouts1To50.
   */
  private static final int LAYOUT_FRAGMENTLINEUP = 47;

  /**
   * Code 48, fragment_map: (48-1)/50 = 0, so bindLayouts1To50 builds it with component and view.
   */
  private static final int LAYOUT_FRAGMENTMAP = 48;

  /**
   * Code 49, fragment_media_list: (49-1)/50 = 0, handled by bindLayouts1To50 with the component.
   */
  private static final int LAYOUT_FRAGMENTMEDIALIST = 49;

  /**
   * Code 50, fragment_medical_questionnaire, is the last code of the first block: (50-1)/50 = 0
   * keeps it in bindLayouts1To50, while code 51 would give 1.
   */
  private static final int LAYOUT_FRAGMENTMEDICALQUESTIONNAIRE = 50;

  /**
   * Code 51, fragment_merch_detail, opens the second block: (51-1)/50 = 1 sends it to
   * bindLayouts51To100.
   */
  private static final int LAYOUT_FRAGMENTMERCHDETAIL = 51;

  /**
   * Code 52, fragment_merch_order: (52-1)/50 = 1, built in bindLayouts51To100 with the component.
   */
  private static final int LAYOUT_FRAGMENTMERCHORDER = 52;

  /**
   * Code 53, fragment_merch_orderable_dialog: (53-1)/50 = 1, bindLayouts51To100 with component and
   * view.
   */
  private static final int LAYOUT_FRAGMENTMERCHORDERABLEDIALOG = 53;

  /**
   * Code 54, fragment_merches: (54-1)/50 = 1, handled in bindLayouts51To100 with the component.
   */
  private static final int LAYOUT_FRAGMENTMERCHES = 54;

  /**
   * Code 55, fragment_my_page: (55-1)/50 = 1, so bindLayouts51To100 builds it with component and
   * view.
   */
  private static final int LAYOUT_FRAGMENTMYPAGE = 55;

  /**
   * Code 56, fragment_my_tickets: (56-1)/50 = 1, built by bindLayouts51To100 with the component.
   */
  private static final int LAYOUT_FRAGMENTMYTICKETS = 56;

  /**
   * Code 57, fragment_my_timetable: (57-1)/50 = 1, bindLayouts51To100 with component and view.
   */
  private static final int LAYOUT_FRAGMENTMYTIMETABLE = 57;

  /**
   * Code 58, fragment_navigation_dialog: (58-1)/50 = 1, handled in bindLayouts51To100 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTNAVIGATIONDIALOG = 58;

  /**
   * Code 59, fragment_news_detail: (59-1)/50 = 1, built in bindLayouts51To100 with component and
   * view.
   */
  private static final int LAYOUT_FRAGMENTNEWSDETAIL = 59;

  /**
   * Code 60, fragment_news_list: (60-1)/50 = 1, so bindLayouts51To100 builds it with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTNEWSLIST = 60;

  /**
   * Code 61, fragment_notification_list: (61-1)/50 = 1, bindLayouts51To100 with component and
   * view.
   */
  private static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 61;

  /**
   * Code 62, fragment_order_complete: (62-1)/50 = 1, handled by bindLayouts51To100 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTORDERCOMPLETE = 62;

  /**
   * Code 63, fragment_party_detail: (63-1)/50 = 1, built with the component in bindLayouts51To100.
   */
  private static final int LAYOUT_FRAGMENTPARTYDETAIL = 63;

  /**
   * Code 64, fragment_party_detail_dialog: (64-1)/50 = 1. bindLayouts51To100 builds it from the
   * view alone.
   */
  private static final int LAYOUT_FRAGMENTPARTYDETAILDIALOG = 64;

  /**
   * Code 65, fragment_party_invitation: (65-1)/50 = 1, with a view-only constructor in
   * bindLayouts51To100.
   */
  private static final int LAYOUT_FRAGMENTPARTYINVITATION = 65;

  /**
   * Code 66, fragment_photo: (66-1)/50 = 1, built in bindLayouts51To100 with component and view.
   */
  private static final int LAYOUT_FRAGMENTPHOTO = 66;

  /**
   * Code 67, fragment_photo_cart: (67-1)/50 = 1. Its case in bindLayouts51To100 builds
   * FragmentVelsaRixBindingImpl with the component.
   */
  private static final int LAYOUT_FRAGMENTPHOTOCART = 67;

  /**
   * Code 68, fragment_photo_detail: (68-1)/50 = 1, bindLayouts51To100 with the component.
   */
  private static final int LAYOUT_FRAGMENTPHOTODETAIL = 68;

  /**
   * Code 69, fragment_playlist_maker_result: (69-1)/50 = 1, handled in bindLayouts51To100 with
   * component and view.
   */
  private static final int LAYOUT_FRAGMENTPLAYLISTMAKERRESULT = 69;

  /**
   * Code 70, fragment_product_list: (70-1)/50 = 1, built by bindLayouts51To100 with the component.
   */
  private static final int LAYOUT_FRAGMENTPRODUCTLIST = 70;

  /**
   * Code 71, fragment_purchased_photo: (71-1)/50 = 1, bindLayouts51To100 with component and view.
   */
  private static final int LAYOUT_FRAGMENTPURCHASEDPHOTO = 71;

  /**
   * Code 72, fragment_qr_scanner: (72-1)/50 = 1. bindLayouts51To100 builds QrScannerBinding from
   * the view alone.
   */
  private static final int LAYOUT_FRAGMENTQRSCANNER = 72;

  /**
   * Code 73, fragment_questionnaire: (73-1)/50 = 1, built in bindLayouts51To100 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIRE = 73;

  /**
   * Code 74, fragment_questionnaire_agreement: (74-1)/50 = 1, with a view-only constructor in
   * bindLayouts51To100.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIREAGREEMENT = 74;

  /**
   * Code 75, fragment_questionnaire_answers: (75-1)/50 = 1, bindLayouts51To100 with component and
   * view.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIREANSWERS = 75;

  /**
   * Code 76, fragment_questionnaire_choice_dialog: (76-1)/50 = 1, handled by bindLayouts51To100
   * with the component.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIRECHOICEDIALOG = 76;

  /**
   * Code 77, fragment_questionnaire_confirm: (77-1)/50 = 1, built in bindLayouts51To100 with
   * component and view.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIRECONFIRM = 77;

  /**
   * Code 78, fragment_questionnaire_description: (78-1)/50 = 1, bindLayouts51To100 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIREDESCRIPTION = 78;

  /**
   * Code 79, fragment_questionnaire_image: (79-1)/50 = 1, so bindLayouts51To100 builds it with
   * component and view.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIREIMAGE = 79;

  /**
   * Code 80, fragment_questionnaire_image_camera: (80-1)/50 = 1, built by bindLayouts51To100 with
   * the component.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIREIMAGECAMERA = 80;

  /**
   * Code 81, fragment_questionnaire_image_camera_dialog: (81-1)/50 = 1, handled in
   * bindLayouts51To100 with component and view.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIREIMAGECAMERADIALOG = 81;

  /**
   * Code 82, fragment_questionnaire_image_confirm: (82-1)/50 = 1, bindLayouts51To100 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIREIMAGECONFIRM = 82;

  /**
   * Code 83, fragment_questionnaire_image_instruction: (83-1)/50 = 1, built with the component in
   * bindLayouts51To100.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIREIMAGEINSTRUCTION = 83;

  /**
   * Code 84, fragment_questionnaire_input: (84-1)/50 = 1, bindLayouts51To100 with component and
   * view.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIREINPUT = 84;

  /**
   * Code 85, fragment_questionnaire_medical: (85-1)/50 = 1, handled by bindLayouts51To100 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIREMEDICAL = 85;

  /**
   * Code 86, fragment_questionnaire_personal_info: (86-1)/50 = 1, built in bindLayouts51To100 with
   * component and view.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIREPERSONALINFO = 86;

  /**
   * Code 87, fragment_questionnaire_result: (87-1)/50 = 1, bindLayouts51To100 with the component.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIRERESULT = 87;

  /**
   * Code 88, fragment_questionnaire_survey: (88-1)/50 = 1, so bindLayouts51To100 builds it with
   * component and view.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIRESURVEY = 88;

  /**
   * Code 89, fragment_questionnaire_survey_complete: (89-1)/50 = 1, built by bindLayouts51To100
   * with the component.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIRESURVEYCOMPLETE = 89;

  /**
   * Code 90, fragment_registration: (90-1)/50 = 1, bindLayouts51To100 with component and view.
   */
  private static final int LAYOUT_FRAGMENTREGISTRATION = 90;

  /**
   * Code 91, fragment_reservation_dates: (91-1)/50 = 1, handled in bindLayouts51To100 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTRESERVATIONDATES = 91;

  /**
   * Code 92, fragment_reservation_order: (92-1)/50 = 1. bindLayouts51To100 builds it from the view
   * alone.
   */
  private static final int LAYOUT_FRAGMENTRESERVATIONORDER = 92;

  /**
   * Code 93, fragment_reservation_order_batch: (93-1)/50 = 1, with a view-only constructor in
   * bindLayouts51To100.
   */
  private static final int LAYOUT_FRAGMENTRESERVATIONORDERBATCH = 93;

  /**
   * Code 94, fragment_reservation_order_detail: (94-1)/50 = 1, built with the component in
   * bindLayouts51To100.
   */
  private static final int LAYOUT_FRAGMENTRESERVATIONORDERDETAIL = 94;

  /**
   * Code 95, fragment_reservation_order_payment: (95-1)/50 = 1, bindLayouts51To100 with component
   * and view.
   */
  private static final int LAYOUT_FRAGMENTRESERVATIONORDERPAYMENT = 95;

  /**
   * Code 96, fragment_reservation_orderable_picker: (96-1)/50 = 1, handled by bindLayouts51To100
   * with the component.
   */
  private static final int LAYOUT_FRAGMENTRESERVATIONORDERABLEPICKER = 96;

  /**
   * Code 97, fragment_reservation_space: (97-1)/50 = 1, built in bindLayouts51To100 with component
   * and view.
   */
  private static final int LAYOUT_FRAGMENTRESERVATIONSPACE = 97;

  /**
   * Code 98, fragment_reservation_space_order_batch: (98-1)/50 = 1, bindLayouts51To100 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTRESERVATIONSPACEORDERBATCH = 98;

  /**
   * Code 99, fragment_reservation_space_order_complete: (99-1)/50 = 1, so bindLayouts51To100
   * builds it with component and view.
   */
  private static final int LAYOUT_FRAGMENTRESERVATIONSPACEORDERCOMPLETE = 99;

  /**
   * Code 100, fragment_reservation_walkthrough, ends the second block: (100-1)/50 = 1, so it stays
   * in bindLayouts51To100.
   */
  private static final int LAYOUT_FRAGMENTRESERVATIONWALKTHROUGH = 100;

  /**
   * Code 101, fragment_reservations, opens the third block: (101-1)/50 = 2 routes it to
   * bindLayouts101To150.
   */
  private static final int LAYOUT_FRAGMENTRESERVATIONS = 101;

  /**
   * Code 102, fragment_settings: (102-1)/50 = 2, built in bindLayouts101To150 with the component.
   */
  private static final int LAYOUT_FRAGMENTSETTINGS = 102;

  /**
   * Code 103, fragment_shop_cart: (103-1)/50 = 2, bindLayouts101To150 with component and view.
   */
  private static final int LAYOUT_FRAGMENTSHOPCART = 103;

  /**
   * Code 104, fragment_shop_detail: (104-1)/50 = 2, handled in bindLayouts101To150 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTSHOPDETAIL = 104;

  /**
   * Code 105, fragment_shop_list: (105-1)/50 = 2. bindLayouts101To150 builds it from the view
   * alone.
   */
  private static final int LAYOUT_FRAGMENTSHOPLIST = 105;

  /**
   * Code 106, fragment_shop_order: (106-1)/50 = 2, with a view-only constructor in
   * bindLayouts101To150.
   */
  private static final int LAYOUT_FRAGMENTSHOPORDER = 106;

  /**
   * Code 107, fragment_signin: (107-1)/50 = 2, built from the view alone by bindLayouts101To150.
   */
  private static final int LAYOUT_FRAGMENTSIGNIN = 107;

  /**
   * Code 108, fragment_special_news_detail: (108-1)/50 = 2, bindLayouts101To150 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTSPECIALNEWSDETAIL = 108;

  /**
   * Code 109, fragment_spot_categories: (109-1)/50 = 2, handled by bindLayouts101To150 with
   * component and view.
   */
  private static final int LAYOUT_FRAGMENTSPOTCATEGORIES = 109;

  /**
   * Code 110, fragment_spot_detail: (110-1)/50 = 2, bindLayouts101To150. fragment_spot_list is not
   * beside it but at 346.
   */
  private static final int LAYOUT_FRAGMENTSPOTDETAIL = 110;

  /**
   * Code 111, fragment_ticket_bundle: (111-1)/50 = 2, built in bindLayouts101To150 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTTICKETBUNDLE = 111;

  /**
   * Code 112, fragment_ticket_detail: (112-1)/50 = 2, bindLayouts101To150 with component and view.
   */
  private static final int LAYOUT_FRAGMENTTICKETDETAIL = 112;

  /**
   * Code 113, fragment_ticket_order: (113-1)/50 = 2, handled in bindLayouts101To150 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTTICKETORDER = 113;

  /**
   * Code 114, fragment_ticket_order_confirm: (114-1)/50 = 2, so bindLayouts101To150 builds it with
   * component and view.
   */
  private static final int LAYOUT_FRAGMENTTICKETORDERCONFIRM = 114;

  /**
   * Code 115, fragment_ticket_order_detail: (115-1)/50 = 2, built by bindLayouts101To150 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTTICKETORDERDETAIL = 115;

  /**
   * Code 116, fragment_ticket_order_payment: (116-1)/50 = 2, bindLayouts101To150 with component
   * and view.
   */
  private static final int LAYOUT_FRAGMENTTICKETORDERPAYMENT = 116;

  /**
   * Code 117, fragment_ticket_orderable_detail: (117-1)/50 = 2. bindLayouts101To150 builds it from
   * the view alone.
   */
  private static final int LAYOUT_FRAGMENTTICKETORDERABLEDETAIL = 117;

  /**
   * Code 118, fragment_ticket_orderables: (118-1)/50 = 2, with a view-only constructor in
   * bindLayouts101To150.
   */
  private static final int LAYOUT_FRAGMENTTICKETORDERABLES = 118;

  /**
   * Code 119, fragment_ticket_picker: (119-1)/50 = 2. Its case builds FragmentPelviTecBindingImpl
   * with the component, so search for it by the layout name.
   */
  private static final int LAYOUT_FRAGMENTTICKETPICKER = 119;

  /**
   * Code 120, fragment_ticket_registration: (120-1)/50 = 2. bindLayouts101To150 builds
   * FragmentDrareLioBindingImpl for it with the component.
   */
  private static final int LAYOUT_FRAGMENTTICKETREGISTRATION = 120;

  /**
   * Code 121, fragment_ticket_registration_auth: (121-1)/50 = 2, built as
   * FragmentDrareLioAuthBindingImpl with the component.
   */
  private static final int LAYOUT_FRAGMENTTICKETREGISTRATIONAUTH = 121;

  /**
   * Code 122, fragment_ticket_registration_tickets: (122-1)/50 = 2. Its binding,
   * FragmentDrareLioTicketsBinding, takes the view alone.
   */
  private static final int LAYOUT_FRAGMENTTICKETREGISTRATIONTICKETS = 122;

  /**
   * Code 123, fragment_ticket_reservation_orders: (123-1)/50 = 2, with a view-only constructor in
   * bindLayouts101To150.
   */
  private static final int LAYOUT_FRAGMENTTICKETRESERVATIONORDERS = 123;

  /**
   * Code 124, fragment_ticket_transfer: (124-1)/50 = 2, bindLayouts101To150 with component and
   * view.
   */
  private static final int LAYOUT_FRAGMENTTICKETTRANSFER = 124;

  /**
   * Code 125, fragment_ticket_transfer_accept: (125-1)/50 = 2, handled in bindLayouts101To150 with
   * the component.
   */
  private static final int LAYOUT_FRAGMENTTICKETTRANSFERACCEPT = 125;

  /**
   * Code 126, fragment_timetable: (126-1)/50 = 2, built in bindLayouts101To150 with component and
   * view.
   */
  private static final int LAYOUT_FRAGMENTTIMETABLE = 126;

  /**
   * Code 127, fragment_user_account: (127-1)/50 = 2. bindLayouts101To150 builds it from the view
   * alone.
   */
  private static final int LAYOUT_FRAGMENTUSERACCOUNT = 127;

  /**
   * Code 128, fragment_user_detail: (128-1)/50 = 2, with a view-only constructor in
   * bindLayouts101To150.
   */
  private static final int LAYOUT_FRAGMENTUSERDETAIL = 128;

  /**
   * Code 129, fragment_user_edit: (129-1)/50 = 2, built from the view alone.
   */
  private static final int LAYOUT_FRAGMENTUSEREDIT = 129;

  /**
   * Code 130, fragment_user_identifier: (130-1)/50 = 2, bindLayouts101To150, built from the view
   * alone.
   */
  private static final int LAYOUT_FRAGMENTUSERIDENTIFIER = 130;

  /**
   * Code 131, fragment_user_list: (131-1)/50 = 2, the last of five consecutive fragment_user_
   * layouts built without the component.
   */
  private static final int LAYOUT_FRAGMENTUSERLIST = 131;

  /**
   * Code 132, fragment_user_registration: (132-1)/50 = 2, built with the component in
   * bindLayouts101To150.
   */
  private static final int LAYOUT_FRAGMENTUSERREGISTRATION = 132;

  /**
   * Code 133, fragment_user_spot_edit: (133-1)/50 = 2, bindLayouts101To150 with component and
   * view.
   */
  private static final int LAYOUT_FRAGMENTUSERSPOTEDIT = 133;

  /**
   * Code 134, fragment_user_verification: (134-1)/50 = 2, handled by bindLayouts101To150 with the
   * component.
   */
  private static final int LAYOUT_FRAGMENTUSERVERIFICATION = 134;

  /**
   * Code 135, fragment_user_verification_confirm: (135-1)/50 = 2, built in bindLayouts101To150
   * with component and view.
   */
  private static final int LAYOUT_FRAGMENTUSERVERIFICATIONCONFIRM = 135;

  /**
   * Code 136, fragment_walkthrough: (136-1)/50 = 2, bindLayouts101To150 with the component.
   */
  private static final int LAYOUT_FRAGMENTWALKTHROUGH = 136;

  /**
   * Code 137, home_banner_carousel: (137-1)/50 = 2, so bindLayouts101To150 builds it with
   * component and view.
   */
  private static final int LAYOUT_HOMEBANNERCAROUSEL = 137;

  /**
   * Code 138, home_banners: (138-1)/50 = 2, built by bindLayouts101To150 with the component.
   */
  private static final int LAYOUT_HOMEBANNERS = 138;

  /**
   * Code 139, home_congestion: (139-1)/50 = 2, bindLayouts101To150 with component and view.
   */
  private static final int LAYOUT_HOMECONGESTION = 139;

  /**
   * Code 140, home_headline: (140-1)/50 = 2, handled in bindLayouts101To150 with the component.
   */
  private static final int LAYOUT_HOMEHEADLINE = 140;

  /**
   * Code 141, home_media: (141-1)/50 = 2, built in bindLayouts101To150 with component and view.
   */
  private static final int LAYOUT_HOMEMEDIA = 141;

  /**
   * Code 142, home_menu_item: (142-1)/50 = 2, bindLayouts101To150 with the component.
   */
  private static final int LAYOUT_HOMEMENUITEM = 142;

  /**
   * Code 143, home_merch: (143-1)/50 = 2, so bindLayouts101To150 builds it with component and
   * view.
   */
  private static final int LAYOUT_HOMEMERCH = 143;

  /**
   * Code 144, home_news: (144-1)/50 = 2, built by bindLayouts101To150 with the component.
   */
  private static final int LAYOUT_HOMENEWS = 144;

  /**
   * Code 145, home_news_item: (145-1)/50 = 2, bindLayouts101To150 with component and view.
   */
  private static final int LAYOUT_HOMENEWSITEM = 145;

  /**
   * Code 146, home_notice_board: (146-1)/50 = 2, handled in bindLayouts101To150 with the
   * component.
   */
  private static final int LAYOUT_HOMENOTICEBOARD = 146;

  /**
   * Code 147, home_photo: (147-1)/50 = 2, built in bindLayouts101To150 with component and view.
   */
  private static final int LAYOUT_HOMEPHOTO = 147;

  /**
   * Code 148, home_shop: (148-1)/50 = 2, bindLayouts101To150 with the component.
   */
  private static final int LAYOUT_HOMESHOP = 148;

  /**
   * Code 149, home_social_banners: (149-1)/50 = 2, so bindLayouts101To150 builds it with component
   * and view.
   */
  private static final int LAYOUT_HOMESOCIALBANNERS = 149;

  /**
   * Code 150, home_sponsor_banners, closes the third block: (150-1)/50 = 2, so it is still handled
   * by bindLayouts101To150.
   */
  private static final int LAYOUT_HOMESPONSORBANNERS = 150;

  /**
   * Code 151, id_ticket, opens the fourth block: (151-1)/50 = 3 sends it to bindLayouts151To200.
   */
  private static final int LAYOUT_IDTICKET = 151;

  /**
   * Code 152, id_ticket_header: (152-1)/50 = 3, built in bindLayouts151To200 with the component.
   */
  private static final int LAYOUT_IDTICKETHEADER = 152;

  /**
   * Code 153, id_ticket_section_header: (153-1)/50 = 3, bindLayouts151To200 with component and
   * view.
   */
  private static final int LAYOUT_IDTICKETSECTIONHEADER = 153;

  /**
   * Code 154, introduction_item: (154-1)/50 = 3, handled in bindLayouts151To200 with the
   * component.
   */
  private static final int LAYOUT_INTRODUCTIONITEM = 154;

  /**
   * Code 155, lineup_recommended_artists: (155-1)/50 = 3, built in bindLayouts151To200 with
   * component and view.
   */
  private static final int LAYOUT_LINEUPRECOMMENDEDARTISTS = 155;

  /**
   * Code 156, list_price_cell: (156-1)/50 = 3, bindLayouts151To200 with the component.
   */
  private static final int LAYOUT_LISTPRICECELL = 156;

  /**
   * Code 157, map_featured_spot_category_menu_item: (157-1)/50 = 3. Its binding takes a View
   * array, so bindLayouts151To200 wraps the root view. The View[] overload of getDataBinder also
   * has a case for it.
   */
  private static final int LAYOUT_MAPFEATUREDSPOTCATEGORYMENUITEM = 157;

  /**
   * Code 158, map_menus_action: (158-1)/50 = 3, built in bindLayouts151To200 with component and
   * view.
   */
  private static final int LAYOUT_MAPMENUSACTION = 158;

  /**
   * Code 159, map_menus_cell: (159-1)/50 = 3, bindLayouts151To200 with the component.
   */
  private static final int LAYOUT_MAPMENUSCELL = 159;

  /**
   * Code 160, map_menus_description: (160-1)/50 = 3, handled by bindLayouts151To200 with component
   * and view.
   */
  private static final int LAYOUT_MAPMENUSDESCRIPTION = 160;

  /**
   * Code 161, map_menus_my: (161-1)/50 = 3, built in bindLayouts151To200 with the component.
   */
  private static final int LAYOUT_MAPMENUSMY = 161;

  /**
   * Code 162, map_menus_section_header: (162-1)/50 = 3, bindLayouts151To200 with component and
   * view.
   */
  private static final int LAYOUT_MAPMENUSSECTIONHEADER = 162;

  /**
   * Code 163, media_list_item: (163-1)/50 = 3, handled in bindLayouts151To200 with the component.
   */
  private static final int LAYOUT_MEDIALISTITEM = 163;

  /**
   * Code 164, merch_order_address: (164-1)/50 = 3, built in bindLayouts151To200 with component and
   * view.
   */
  private static final int LAYOUT_MERCHORDERADDRESS = 164;

  /**
   * Code 165, merch_order_carousel_banner: (165-1)/50 = 3, bindLayouts151To200 with the component.
   */
  private static final int LAYOUT_MERCHORDERCAROUSELBANNER = 165;

  /**
   * Code 166, merch_order_carousel_item: (166-1)/50 = 3, so bindLayouts151To200 builds it with
   * component and view.
   */
  private static final int LAYOUT_MERCHORDERCAROUSELITEM = 166;

  /**
   * Code 167, merch_order_header: (167-1)/50 = 3, built by bindLayouts151To200 with the component.
   */
  private static final int LAYOUT_MERCHORDERHEADER = 167;

  /**
   * Code 168, merch_order_item_cell: (168-1)/50 = 3. bindLayouts151To200 builds it from the view
   * alone.
   */
  private static final int LAYOUT_MERCHORDERITEMCELL = 168;

  /**
   * Code 169, merch_order_item_section: (169-1)/50 = 3, with a view-only constructor.
   */
  private static final int LAYOUT_MERCHORDERITEMSECTION = 169;

  /**
   * Code 170, merch_order_space: (170-1)/50 = 3, built from the view alone in bindLayouts151To200.
   */
  private static final int LAYOUT_MERCHORDERSPACE = 170;

  /**
   * Code 171, merch_order_total_price: (171-1)/50 = 3, with a view-only constructor in
   * bindLayouts151To200.
   */
  private static final int LAYOUT_MERCHORDERTOTALPRICE = 171;

  /**
   * Code 172, merch_orderable_cell: (172-1)/50 = 3, also built from the view alone.
   */
  private static final int LAYOUT_MERCHORDERABLECELL = 172;

  /**
   * Code 173, merch_orderable_space: (173-1)/50 = 3, built with the component in
   * bindLayouts151To200.
   */
  private static final int LAYOUT_MERCHORDERABLESPACE = 173;

  /**
   * Code 174, merch_orderable_variation_section: (174-1)/50 = 3, bindLayouts151To200 with
   * component and view.
   */
  private static final int LAYOUT_MERCHORDERABLEVARIATIONSECTION = 174;

  /**
   * Code 175, merches_item: (175-1)/50 = 3, bindLayouts151To200. merches_merch_orders is not next
   * to it but at 353.
   */
  private static final int LAYOUT_MERCHESITEM = 175;

  /**
   * Code 176, my_page_date: (176-1)/50 = 3. bindLayouts151To200 builds it from the view alone.
   */
  private static final int LAYOUT_MYPAGEDATE = 176;

  /**
   * Code 177, my_page_description: (177-1)/50 = 3, with a view-only constructor.
   */
  private static final int LAYOUT_MYPAGEDESCRIPTION = 177;

  /**
   * Code 178, my_page_divider: (178-1)/50 = 3, built from the view alone.
   */
  private static final int LAYOUT_MYPAGEDIVIDER = 178;

  /**
   * Code 179, my_page_header: (179-1)/50 = 3, with a view-only constructor in bindLayouts151To200.
   */
  private static final int LAYOUT_MYPAGEHEADER = 179;

  /**
   * Code 180, my_page_ticket: (180-1)/50 = 3, built from the view alone.
   */
  private static final int LAYOUT_MYPAGETICKET = 180;

  /**
   * Code 181, my_spots_item: (181-1)/50 = 3, with a view-only constructor in bindLayouts151To200.
   */
  private static final int LAYOUT_MYSPOTSITEM = 181;

  /**
   * Code 182, my_tickets_item: (182-1)/50 = 3, built with the component and the view.
   */
  private static final int LAYOUT_MYTICKETSITEM = 182;

  /**
   * Code 183, my_tickets_section_header: (183-1)/50 = 3, bindLayouts151To200 with the component.
   */
  private static final int LAYOUT_MYTICKETSSECTIONHEADER = 183;

  /**
   * Code 184, name_ticket: (184-1)/50 = 3, handled in bindLayouts151To200 with component and view.
   */
  private static final int LAYOUT_NAMETICKET = 184;

  /**
   * Code 185, news_list_item: (185-1)/50 = 3. bindLayouts151To200 builds it from the view alone.
   */
  private static final int LAYOUT_NEWSLISTITEM = 185;

  /**
   * Code 186, notice_board_congestion: (186-1)/50 = 3, with a view-only constructor.
   */
  private static final int LAYOUT_NOTICEBOARDCONGESTION = 186;

  /**
   * Code 187, notice_board_news: (187-1)/50 = 3, built from the view alone.
   */
  private static final int LAYOUT_NOTICEBOARDNEWS = 187;

  /**
   * Code 188, notice_board_notice_item: (188-1)/50 = 3, bindLayouts151To200 with component and
   * view.
   */
  private static final int LAYOUT_NOTICEBOARDNOTICEITEM = 188;

  /**
   * Code 189, notice_board_section_header: (189-1)/50 = 3, built with the component.
   */
  private static final int LAYOUT_NOTICEBOARDSECTIONHEADER = 189;

  /**
   * Code 190, notification_list_item: (190-1)/50 = 3, handled in bindLayouts151To200 with
   * component and view.
   */
  private static final int LAYOUT_NOTIFICATIONLISTITEM = 190;

  /**
   * Code 191, party_detail_footer: (191-1)/50 = 3, bindLayouts151To200 with the component.
   */
  private static final int LAYOUT_PARTYDETAILFOOTER = 191;

  /**
   * Code 192, party_detail_header: (192-1)/50 = 3, built in bindLayouts151To200 with component and
   * view.
   */
  private static final int LAYOUT_PARTYDETAILHEADER = 192;

  /**
   * Code 193, party_detail_item: (193-1)/50 = 3, handled by bindLayouts151To200 with the
   * component.
   */
  private static final int LAYOUT_PARTYDETAILITEM = 193;

  /**
   * Code 194, party_detail_section_header: (194-1)/50 = 3, bindLayouts151To200 with component and
   * view.
   */
  private static final int LAYOUT_PARTYDETAILSECTIONHEADER = 194;

  /**
   * Code 195, party_invitation_item: (195-1)/50 = 3, built with the component.
   */
  private static final int LAYOUT_PARTYINVITATIONITEM = 195;

  /**
   * Code 196, pass_header_for_space: (196-1)/50 = 3, handled in bindLayouts151To200 with component
   * and view.
   */
  private static final int LAYOUT_PASSHEADERFORSPACE = 196;

  /**
   * Code 197, pass_image: (197-1)/50 = 3, bindLayouts151To200 with the component.
   */
  private static final int LAYOUT_PASSIMAGE = 197;

  /**
   * Code 198, pass_message: (198-1)/50 = 3, built in bindLayouts151To200 with component and view.
   */
  private static final int LAYOUT_PASSMESSAGE = 198;

  /**
   * Code 199, photo_banner: (199-1)/50 = 3, handled by bindLayouts151To200 with the component.
   */
  private static final int LAYOUT_PHOTOBANNER = 199;

  /**
   * Code 200 is registered for the photo_cart layout, and its tag is layout/photo_cart_0.
   * (200-1)/50 = 3 makes it the last case of bindLayouts151To200, which builds VelsaRixBindingImpl
   * with the component.
   */
  private static final int LAYOUT_VELSARIX = 200;

  /**
   * Code 201, photo_cell, opens the fifth block: (201-1)/50 = 4 routes it to bindLayouts201To250.
   */
  private static final int LAYOUT_PHOTOCELL = 201;

  /**
   * Code 202, photo_message: (202-1)/50 = 4, built in bindLayouts201To250 with the component.
   */
  private static final int LAYOUT_PHOTOMESSAGE = 202;

  /**
   * Code 203, photo_section: (203-1)/50 = 4, bindLayouts201To250 with component and view.
   */
  private static final int LAYOUT_PHOTOSECTION = 203;

  /**
   * Code 204, playlist_maker_parameter_choice: (204-1)/50 = 4. bindLayouts201To250 builds it from
   * the view alone.
   */
  private static final int LAYOUT_PLAYLISTMAKERPARAMETERCHOICE = 204;

  /**
   * Code 205, playlist_maker_parameter_choices: (205-1)/50 = 4, with a view-only constructor.
   */
  private static final int LAYOUT_PLAYLISTMAKERPARAMETERCHOICES = 205;

  /**
   * Code 206, playlist_maker_parameter_description: (206-1)/50 = 4, built with the component and
   * the view.
   */
  private static final int LAYOUT_PLAYLISTMAKERPARAMETERDESCRIPTION = 206;

  /**
   * Code 207, playlist_maker_parameter_services: (207-1)/50 = 4, bindLayouts201To250 with the
   * component.
   */
  private static final int LAYOUT_PLAYLISTMAKERPARAMETERSERVICES = 207;

  /**
   * Code 208, product_list_cell: (208-1)/50 = 4, handled in bindLayouts201To250 with component and
   * view.
   */
  private static final int LAYOUT_PRODUCTLISTCELL = 208;

  /**
   * Code 209, product_list_header: (209-1)/50 = 4, built with the component.
   */
  private static final int LAYOUT_PRODUCTLISTHEADER = 209;

  /**
   * Code 210, questionnaire_agreement_item: (210-1)/50 = 4. bindLayouts201To250 builds it from the
   * view alone.
   */
  private static final int LAYOUT_QUESTIONNAIREAGREEMENTITEM = 210;

  /**
   * Code 211, questionnaire_answers_button: (211-1)/50 = 4, with a view-only constructor.
   */
  private static final int LAYOUT_QUESTIONNAIREANSWERSBUTTON = 211;

  /**
   * Code 212, questionnaire_answers_result: (212-1)/50 = 4, built from the view alone.
   */
  private static final int LAYOUT_QUESTIONNAIREANSWERSRESULT = 212;

  /**
   * Code 213, questionnaire_answers_section: (213-1)/50 = 4, with a view-only constructor in
   * bindLayouts201To250.
   */
  private static final int LAYOUT_QUESTIONNAIREANSWERSSECTION = 213;

  /**
   * Code 214, questionnaire_choice: (214-1)/50 = 4, built from the view alone.
   */
  private static final int LAYOUT_QUESTIONNAIRECHOICE = 214;

  /**
   * Code 215, questionnaire_choices_dialog: (215-1)/50 = 4, with a view-only constructor.
   */
  private static final int LAYOUT_QUESTIONNAIRECHOICESDIALOG = 215;

  /**
   * Code 216, questionnaire_choices_inline: (216-1)/50 = 4, built with the component in
   * bindLayouts201To250.
   */
  private static final int LAYOUT_QUESTIONNAIRECHOICESINLINE = 216;

  /**
   * Code 217, questionnaire_confirm_button: (217-1)/50 = 4, bindLayouts201To250 with component and
   * view.
   */
  private static final int LAYOUT_QUESTIONNAIRECONFIRMBUTTON = 217;

  /**
   * Code 218, questionnaire_confirm_identity: (218-1)/50 = 4, built with the component.
   */
  private static final int LAYOUT_QUESTIONNAIRECONFIRMIDENTITY = 218;

  /**
   * Code 219, questionnaire_confirm_normal: (219-1)/50 = 4, handled in bindLayouts201To250 with
   * component and view.
   */
  private static final int LAYOUT_QUESTIONNAIRECONFIRMNORMAL = 219;

  /**
   * Code 220, questionnaire_confirm_textarea: (220-1)/50 = 4. Its binding takes the view alone.
   */
  private static final int LAYOUT_QUESTIONNAIRECONFIRMTEXTAREA = 220;

  /**
   * Code 221, questionnaire_confirm_textfield: (221-1)/50 = 4, with a view-only constructor.
   */
  private static final int LAYOUT_QUESTIONNAIRECONFIRMTEXTFIELD = 221;

  /**
   * Code 222, questionnaire_footer: (222-1)/50 = 4, built from the view alone.
   */
  private static final int LAYOUT_QUESTIONNAIREFOOTER = 222;

  /**
   * Code 223, questionnaire_header: (223-1)/50 = 4, built with the component in
   * bindLayouts201To250.
   */
  private static final int LAYOUT_QUESTIONNAIREHEADER = 223;

  /**
   * Code 224, questionnaire_image_confirm: (224-1)/50 = 4, bindLayouts201To250 with component and
   * view.
   */
  private static final int LAYOUT_QUESTIONNAIREIMAGECONFIRM = 224;

  /**
   * Code 225, questionnaire_image_header: (225-1)/50 = 4, built with the component.
   */
  private static final int LAYOUT_QUESTIONNAIREIMAGEHEADER = 225;

  /**
   * Code 226, questionnaire_image_image: (226-1)/50 = 4, handled in bindLayouts201To250 with
   * component and view.
   */
  private static final int LAYOUT_QUESTIONNAIREIMAGEIMAGE = 226;

  /**
   * Code 227, questionnaire_image_info: (227-1)/50 = 4. bindLayouts201To250 builds it from the
   * view alone.
   */
  private static final int LAYOUT_QUESTIONNAIREIMAGEINFO = 227;

  /**
   * Code 228, questionnaire_item_select: (228-1)/50 = 4, with a view-only constructor.
   */
  private static final int LAYOUT_QUESTIONNAIREITEMSELECT = 228;

  /**
   * Code 229, questionnaire_medical_choices: (229-1)/50 = 4. It is the first of five
   * questionnaire_medical_ layouts, and all five are built from the view alone.
   */
  private static final int LAYOUT_QUESTIONNAIREMEDICALCHOICES = 229;

  /**
   * Code 230, questionnaire_medical_header: (230-1)/50 = 4, with a view-only constructor.
   */
  private static final int LAYOUT_QUESTIONNAIREMEDICALHEADER = 230;

  /**
   * Code 231, questionnaire_medical_helper_text: (231-1)/50 = 4, built from the view alone.
   */
  private static final int LAYOUT_QUESTIONNAIREMEDICALHELPERTEXT = 231;

  /**
   * Code 232, questionnaire_medical_text_field: (232-1)/50 = 4, with a view-only constructor.
   */
  private static final int LAYOUT_QUESTIONNAIREMEDICALTEXTFIELD = 232;

  /**
   * Code 233, questionnaire_medical_title: (233-1)/50 = 4, built from the view alone.
   */
  private static final int LAYOUT_QUESTIONNAIREMEDICALTITLE = 233;

  /**
   * Code 234, questionnaire_personal_info_button_item: (234-1)/50 = 4, with a view-only
   * constructor.
   */
  private static final int LAYOUT_QUESTIONNAIREPERSONALINFOBUTTONITEM = 234;

  /**
   * Code 235, questionnaire_personal_info_checkbox_item: (235-1)/50 = 4, built from the view
   * alone.
   */
  private static final int LAYOUT_QUESTIONNAIREPERSONALINFOCHECKBOXITEM = 235;

  /**
   * Code 236, questionnaire_personal_info_section: (236-1)/50 = 4, with a view-only constructor.
   */
  private static final int LAYOUT_QUESTIONNAIREPERSONALINFOSECTION = 236;

  /**
   * Code 237, questionnaire_personal_info_textfield_item: (237-1)/50 = 4. Unlike its neighbours,
   * it is built with the component.
   */
  private static final int LAYOUT_QUESTIONNAIREPERSONALINFOTEXTFIELDITEM = 237;

  /**
   * Code 238, questionnaire_personal_info_title: (238-1)/50 = 4, built from the view alone.
   */
  private static final int LAYOUT_QUESTIONNAIREPERSONALINFOTITLE = 238;

  /**
   * Code 239, questionnaire_text_field: (239-1)/50 = 4, with a view-only constructor.
   */
  private static final int LAYOUT_QUESTIONNAIRETEXTFIELD = 239;

  /**
   * Code 240, questionnaire_textarea: (240-1)/50 = 4, built from the view alone.
   */
  private static final int LAYOUT_QUESTIONNAIRETEXTAREA = 240;

  /**
   * Code 241, reservation_dates_header: (241-1)/50 = 4, with a view-only constructor in
   * bindLayouts201To250.
   */
  private static final int LAYOUT_RESERVATIONDATESHEADER = 241;

  /**
   * Code 242, reservation_dates_item: (242-1)/50 = 4, built from the view alone.
   */
  private static final int LAYOUT_RESERVATIONDATESITEM = 242;

  /**
   * Code 243, reservation_order_batch_footer: (243-1)/50 = 4, built with the component and the
   * view.
   */
  private static final int LAYOUT_RESERVATIONORDERBATCHFOOTER = 243;

  /**
   * Code 244, reservation_order_batch_item: (244-1)/50 = 4, bindLayouts201To250 with the
   * component.
   */
  private static final int LAYOUT_RESERVATIONORDERBATCHITEM = 244;

  /**
   * Code 245, reservation_order_batch_section_header: (245-1)/50 = 4, handled with component and
   * view.
   */
  private static final int LAYOUT_RESERVATIONORDERBATCHSECTIONHEADER = 245;

  /**
   * Code 246, reservation_order_payment_customer: (246-1)/50 = 4, built with the component.
   */
  private static final int LAYOUT_RESERVATIONORDERPAYMENTCUSTOMER = 246;

  /**
   * Code 247, reservation_order_payment_info: (247-1)/50 = 4, bindLayouts201To250 with component
   * and view.
   */
  private static final int LAYOUT_RESERVATIONORDERPAYMENTINFO = 247;

  /**
   * Code 248, reservation_order_payment_item: (248-1)/50 = 4. Its case builds
   * ReservationPaymentBinding from the view alone.
   */
  private static final int LAYOUT_RESERVATIONORDERPAYMENTITEM = 248;

  /**
   * Code 249, reservation_order_payment_method: (249-1)/50 = 4, with a view-only constructor.
   */
  private static final int LAYOUT_RESERVATIONORDERPAYMENTMETHOD = 249;

  /**
   * Code 250, reservation_order_payment_orderable, ends the fifth block: (250-1)/50 = 4, and it is
   * built from the view alone.
   */
  private static final int LAYOUT_RESERVATIONORDERPAYMENTORDERABLE = 250;

  /**
   * Code 251, reservation_order_payment_price: (251-1)/50 = 5 moves it into bindLayouts251To300,
   * apart from codes 246 to 250 of the same group.
   */
  private static final int LAYOUT_RESERVATIONORDERPAYMENTPRICE = 251;

  /**
   * Code 252, reservation_order_payment_quantity: (252-1)/50 = 5, built with the component.
   */
  private static final int LAYOUT_RESERVATIONORDERPAYMENTQUANTITY = 252;

  /**
   * Code 253, reservation_order_payment_space: (253-1)/50 = 5, bindLayouts251To300 with component
   * and view.
   */
  private static final int LAYOUT_RESERVATIONORDERPAYMENTSPACE = 253;

  /**
   * Code 254, reservation_space_order_batch_item: (254-1)/50 = 5, handled with the component.
   */
  private static final int LAYOUT_RESERVATIONSPACEORDERBATCHITEM = 254;

  /**
   * Code 255, reservations_category: (255-1)/50 = 5, built in bindLayouts251To300 with component
   * and view.
   */
  private static final int LAYOUT_RESERVATIONSCATEGORY = 255;

  /**
   * Code 256, reservations_info: (256-1)/50 = 5, bindLayouts251To300 with the component.
   */
  private static final int LAYOUT_RESERVATIONSINFO = 256;

  /**
   * Code 257, reservations_pass: (257-1)/50 = 5, built with component and view.
   */
  private static final int LAYOUT_RESERVATIONSPASS = 257;

  /**
   * Code 258, reservations_reservation: (258-1)/50 = 5, handled in bindLayouts251To300 with the
   * component.
   */
  private static final int LAYOUT_RESERVATIONSRESERVATION = 258;

  /**
   * Code 259, reservations_space: (259-1)/50 = 5, built with component and view.
   */
  private static final int LAYOUT_RESERVATIONSSPACE = 259;

  /**
   * Code 260, reservations_space_pass: (260-1)/50 = 5, bindLayouts251To300 with the component.
   */
  private static final int LAYOUT_RESERVATIONSSPACEPASS = 260;

  /**
   * Code 261, reservations_task: (261-1)/50 = 5, built with component and view.
   */
  private static final int LAYOUT_RESERVATIONSTASK = 261;

  /**
   * Code 262, settings_header: (262-1)/50 = 5, handled in bindLayouts251To300 with the component.
   */
  private static final int LAYOUT_SETTINGSHEADER = 262;

  /**
   * Code 263, settings_item: (263-1)/50 = 5, built with component and view.
   */
  private static final int LAYOUT_SETTINGSITEM = 263;

  /**
   * Code 264, settings_switch_item: (264-1)/50 = 5. bindLayouts251To300 builds it from the view
   * alone.
   */
  private static final int LAYOUT_SETTINGSSWITCHITEM = 264;

  /**
   * Code 265, shop_cart_account: (265-1)/50 = 5, with a view-only constructor.
   */
  private static final int LAYOUT_SHOPCARTACCOUNT = 265;

  /**
   * Code 266, shop_cart_account_action: (266-1)/50 = 5, built from the view alone.
   */
  private static final int LAYOUT_SHOPCARTACCOUNTACTION = 266;

  /**
   * Code 267, shop_cart_customer: (267-1)/50 = 5, built with the component and the view.
   */
  private static final int LAYOUT_SHOPCARTCUSTOMER = 267;

  /**
   * Code 268, shop_cart_item: (268-1)/50 = 5, bindLayouts251To300 with the component.
   */
  private static final int LAYOUT_SHOPCARTITEM = 268;

  /**
   * Code 269, shop_cart_payment: (269-1)/50 = 5, built with component and view.
   */
  private static final int LAYOUT_SHOPCARTPAYMENT = 269;

  /**
   * Code 270, shop_cart_pickup_date: (270-1)/50 = 5, with a view-only constructor.
   */
  private static final int LAYOUT_SHOPCARTPICKUPDATE = 270;

  /**
   * Code 271, shop_cart_space: (271-1)/50 = 5, built from the view alone.
   */
  private static final int LAYOUT_SHOPCARTSPACE = 271;

  /**
   * Code 272, shop_cart_total_price: (272-1)/50 = 5, with a view-only constructor.
   */
  private static final int LAYOUT_SHOPCARTTOTALPRICE = 272;

  /**
   * Code 273, shop_detail_duration: (273-1)/50 = 5. It is the first of five shop_detail_ layouts,
   * and all five are built from the view alone.
   */
  private static final int LAYOUT_SHOPDETAILDURATION = 273;

  /**
   * Code 274, shop_detail_header: (274-1)/50 = 5, with a view-only constructor.
   */
  private static final int LAYOUT_SHOPDETAILHEADER = 274;

  /**
   * Code 275, shop_detail_orderable: (275-1)/50 = 5, built from the view alone.
   */
  private static final int LAYOUT_SHOPDETAILORDERABLE = 275;

  /**
   * Code 276, shop_detail_section_header: (276-1)/50 = 5, with a view-only constructor.
   */
  private static final int LAYOUT_SHOPDETAILSECTIONHEADER = 276;

  /**
   * Code 277, shop_detail_shop_orders: (277-1)/50 = 5, built from the view alone.
   */
  private static final int LAYOUT_SHOPDETAILSHOPORDERS = 277;

  /**
   * Code 278, shop_list_item: (278-1)/50 = 5, with a view-only constructor in bindLayouts251To300.
   */
  private static final int LAYOUT_SHOPLISTITEM = 278;

  /**
   * Code 279, shop_list_shop_orders: (279-1)/50 = 5, built from the view alone.
   */
  private static final int LAYOUT_SHOPLISTSHOPORDERS = 279;

  /**
   * Code 280, shop_order_carousel_banner: (280-1)/50 = 5, built with the component and the view.
   */
  private static final int LAYOUT_SHOPORDERCAROUSELBANNER = 280;

  /**
   * Code 281, shop_order_carousel_item: (281-1)/50 = 5, bindLayouts251To300 with the component.
   */
  private static final int LAYOUT_SHOPORDERCAROUSELITEM = 281;

  /**
   * Code 282, shop_order_header: (282-1)/50 = 5, built with component and view.
   */
  private static final int LAYOUT_SHOPORDERHEADER = 282;

  /**
   * Code 283, shop_order_item_cell: (283-1)/50 = 5, with a view-only constructor.
   */
  private static final int LAYOUT_SHOPORDERITEMCELL = 283;

  /**
   * Code 284, shop_order_item_section: (284-1)/50 = 5, built from the view alone.
   */
  private static final int LAYOUT_SHOPORDERITEMSECTION = 284;

  /**
   * Code 285, shop_order_space: (285-1)/50 = 5, built with the component.
   */
  private static final int LAYOUT_SHOPORDERSPACE = 285;

  /**
   * Code 286, shop_order_total_price: (286-1)/50 = 5, bindLayouts251To300 with component and view.
   */
  private static final int LAYOUT_SHOPORDERTOTALPRICE = 286;

  /**
   * Code 287, simple_pass: (287-1)/50 = 5, bindLayouts251To300. simple_pass_header is not next to
   * it but at 348.
   */
  private static final int LAYOUT_SIMPLEPASS = 287;

  /**
   * Code 288, simple_tenant_list_item: (288-1)/50 = 5, built with the component.
   */
  private static final int LAYOUT_SIMPLETENANTLISTITEM = 288;

  /**
   * Code 289, simple_ticket: (289-1)/50 = 5, bindLayouts251To300 with component and view.
   */
  private static final int LAYOUT_SIMPLETICKET = 289;

  /**
   * Code 290, simple_ticket_header: (290-1)/50 = 5, built with the component.
   */
  private static final int LAYOUT_SIMPLETICKETHEADER = 290;

  /**
   * Code 291, spot_list_group: (291-1)/50 = 5, bindLayouts251To300. spot_list_cell is at 349 and
   * is built in getDataBinder's inline switch instead.
   */
  private static final int LAYOUT_SPOTLISTGROUP = 291;

  /**
   * Code 292, spot_list_section_header: (292-1)/50 = 5, built with component and view.
   */
  private static final int LAYOUT_SPOTLISTSECTIONHEADER = 292;

  /**
   * Code 293, tenant_list_header: (293-1)/50 = 5, bindLayouts251To300 with the component.
   */
  private static final int LAYOUT_TENANTLISTHEADER = 293;

  /**
   * Code 294, ticket_bundle_item: (294-1)/50 = 5, built with component and view.
   */
  private static final int LAYOUT_TICKETBUNDLEITEM = 294;

  /**
   * Code 295, ticket_detail_action_buttons: (295-1)/50 = 5, handled with the component.
   */
  private static final int LAYOUT_TICKETDETAILACTIONBUTTONS = 295;

  /**
   * Code 296, ticket_detail_date_item: (296-1)/50 = 5, built in bindLayouts251To300 with the
   * component.
   */
  private static final int LAYOUT_TICKETDETAILDATEITEM = 296;

  /**
   * Code 297, ticket_detail_description: (297-1)/50 = 5, built with component and view.
   */
  private static final int LAYOUT_TICKETDETAILDESCRIPTION = 297;

  /**
   * Code 298, ticket_detail_footer: (298-1)/50 = 5, bindLayouts251To300 with the component.
   */
  private static final int LAYOUT_TICKETDETAILFOOTER = 298;

  /**
   * Code 299, ticket_detail_header: (299-1)/50 = 5, built with component and view.
   */
  private static final int LAYOUT_TICKETDETAILHEADER = 299;

  /**
   * Code 300, ticket_detail_item, is the last code that any helper method handles: (300-1)/50 = 5.
   */
  private static final int LAYOUT_TICKETDETAILITEM = 300;

  /**
   * Code 301, ticket_detail_section_header: (301-1)/50 = 6. Unlike the other ticket_detail_
   * layouts, it is built in getDataBinder's inline switch rather than in bindLayouts251To300.
   */
  private static final int LAYOUT_TICKETDETAILSECTIONHEADER = 301;

  /**
   * Code 302, ticket_order_payment_category: (302-1)/50 = 6, built inline from the view alone.
   */
  private static final int LAYOUT_TICKETORDERPAYMENTCATEGORY = 302;

  /**
   * Code 303, ticket_order_payment_customer: (303-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_TICKETORDERPAYMENTCUSTOMER = 303;

  /**
   * Code 304, ticket_order_payment_info: (304-1)/50 = 6, built in the inline switch with component
   * and view.
   */
  private static final int LAYOUT_TICKETORDERPAYMENTINFO = 304;

  /**
   * Code 305, ticket_order_payment_method: (305-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_TICKETORDERPAYMENTMETHOD = 305;

  /**
   * Code 306, ticket_order_payment_order_item: (306-1)/50 = 6, built inline from the view alone.
   */
  private static final int LAYOUT_TICKETORDERPAYMENTORDERITEM = 306;

  /**
   * Code 307, ticket_order_payment_orderable: (307-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_TICKETORDERPAYMENTORDERABLE = 307;

  /**
   * Code 308, ticket_order_payment_price: (308-1)/50 = 6, built inline with component and view.
   */
  private static final int LAYOUT_TICKETORDERPAYMENTPRICE = 308;

  /**
   * Code 309, ticket_order_payment_quantity: (309-1)/50 = 6, built in the inline switch with the
   * component.
   */
  private static final int LAYOUT_TICKETORDERPAYMENTQUANTITY = 309;

  /**
   * Code 310, ticket_order_payment_space: (310-1)/50 = 6, built inline with component and view.
   */
  private static final int LAYOUT_TICKETORDERPAYMENTSPACE = 310;

  /**
   * Code 311, ticket_orderables_action: (311-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_TICKETORDERABLESACTION = 311;

  /**
   * Code 312, ticket_orderables_item: (312-1)/50 = 6, built inline with component and view.
   */
  private static final int LAYOUT_TICKETORDERABLESITEM = 312;

  /**
   * Code 313, ticket_orderables_section_header: (313-1)/50 = 6, built in the inline switch with
   * the component.
   */
  private static final int LAYOUT_TICKETORDERABLESSECTIONHEADER = 313;

  /**
   * Code 314, ticket_picker_footer: (314-1)/50 = 6. The inline case checks this layout's tag and
   * builds PelviTecFooterBindingImpl.
   */
  private static final int LAYOUT_TICKETPICKERFOOTER = 314;

  /**
   * Code 315, ticket_picker_header: (315-1)/50 = 6, built inline as PelviTecHeaderBindingImpl with
   * the component.
   */
  private static final int LAYOUT_TICKETPICKERHEADER = 315;

  /**
   * Code 316, ticket_registration_tickets_cell: (316-1)/50 = 6, built inline as
   * DrareLioTicketsCellBindingImpl.
   */
  private static final int LAYOUT_TICKETREGISTRATIONTICKETSCELL = 316;

  /**
   * Code 317, ticket_registration_tickets_footer: (317-1)/50 = 6, built inline as
   * DrareLioTicketsFooterBindingImpl.
   */
  private static final int LAYOUT_TICKETREGISTRATIONTICKETSFOOTER = 317;

  /**
   * Code 318, ticket_registration_tickets_header: (318-1)/50 = 6, built inline as
   * DrareLioTicketsHeaderBindingImpl.
   */
  private static final int LAYOUT_TICKETREGISTRATIONTICKETSHEADER = 318;

  /**
   * Code 319, ticket_reservation_orders_header: (319-1)/50 = 6, built inline with component and
   * view.
   */
  private static final int LAYOUT_TICKETRESERVATIONORDERSHEADER = 319;

  /**
   * Code 320, ticket_reservation_orders_item: (320-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_TICKETRESERVATIONORDERSITEM = 320;

  /**
   * Code 321, ticket_reservation_orders_no_item_message: (321-1)/50 = 6, built in the inline
   * switch with component and view.
   */
  private static final int LAYOUT_TICKETRESERVATIONORDERSNOITEMMESSAGE = 321;

  /**
   * Code 322, ticket_reservation_orders_section_header: (322-1)/50 = 6, built inline with the
   * component.
   */
  private static final int LAYOUT_TICKETRESERVATIONORDERSSECTIONHEADER = 322;

  /**
   * Code 323, time_pass: (323-1)/50 = 6, built inline with component and view.
   */
  private static final int LAYOUT_TIMEPASS = 323;

  /**
   * Code 324, timetable_stage_cell: (324-1)/50 = 6. Its binding takes a View array, so the inline
   * case wraps the single root view, and the View[] overload handles it too.
   */
  private static final int LAYOUT_TIMETABLESTAGECELL = 324;

  /**
   * Code 325, timetable_view: (325-1)/50 = 6, another View-array binding, with cases in both
   * getDataBinder overloads.
   */
  private static final int LAYOUT_TIMETABLEVIEW = 325;

  /**
   * Code 326, user_account_account: (326-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_USERACCOUNTACCOUNT = 326;

  /**
   * Code 327, user_account_account_action: (327-1)/50 = 6, built inline with component and view.
   */
  private static final int LAYOUT_USERACCOUNTACCOUNTACTION = 327;

  /**
   * Code 328, user_account_customer: (328-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_USERACCOUNTCUSTOMER = 328;

  /**
   * Code 329, user_account_space: (329-1)/50 = 6, built in the inline switch with component and
   * view.
   */
  private static final int LAYOUT_USERACCOUNTSPACE = 329;

  /**
   * Code 330, user_detail_artist: (330-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_USERDETAILARTIST = 330;

  /**
   * Code 331, user_detail_artist_header: (331-1)/50 = 6, built inline with component and view.
   */
  private static final int LAYOUT_USERDETAILARTISTHEADER = 331;

  /**
   * Code 332, user_detail_edit_button: (332-1)/50 = 6, built inline from the view alone.
   */
  private static final int LAYOUT_USERDETAILEDITBUTTON = 332;

  /**
   * Code 333, user_detail_header: (333-1)/50 = 6. Its Impl class is still built from the view
   * alone, without the component.
   */
  private static final int LAYOUT_USERDETAILHEADER = 333;

  /**
   * Code 334, user_edit_account: (334-1)/50 = 6, built inline from the view alone.
   */
  private static final int LAYOUT_USEREDITACCOUNT = 334;

  /**
   * Code 335, user_edit_identity: (335-1)/50 = 6, with a view-only constructor.
   */
  private static final int LAYOUT_USEREDITIDENTITY = 335;

  /**
   * Code 336, user_edit_image: (336-1)/50 = 6, built inline from the view alone.
   */
  private static final int LAYOUT_USEREDITIMAGE = 336;

  /**
   * Code 337, user_edit_space: (337-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_USEREDITSPACE = 337;

  /**
   * Code 338, user_edit_text: (338-1)/50 = 6, built inline with component and view.
   */
  private static final int LAYOUT_USEREDITTEXT = 338;

  /**
   * Code 339, user_identifier_edit_button: (339-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_USERIDENTIFIEREDITBUTTON = 339;

  /**
   * Code 340, user_identifier_section: (340-1)/50 = 6, built in the inline switch with component
   * and view.
   */
  private static final int LAYOUT_USERIDENTIFIERSECTION = 340;

  /**
   * Code 341, user_identifier_value: (341-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_USERIDENTIFIERVALUE = 341;

  /**
   * This is the last code in layout-name order; codes 343 to 353 follow it. The capacity of
   * layoutCodes and the last range handled inline in getDataBinder depend on the highest code.
   */
  private static final int LAYOUT_USERLISTUSERPROFILE = 342;

  /**
   * Code 343, artist_detail_two_column_timetable_cell: (343-1)/50 = 6. Although its name sorts
   * near code 11, it is built in getDataBinder's inline switch, not in bindLayouts1To50.
   */
  private static final int LAYOUT_ARTISTDETAILTWOCOLUMNTIMETABLECELL = 343;

  /**
   * Code 344, fragment_pickup_date_content: (344-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_FRAGMENTPICKUPDATECONTENT = 344;

  /**
   * Code 345, fragment_pickup_date_dialog: (345-1)/50 = 6, built in the inline switch with
   * component and view.
   */
  private static final int LAYOUT_FRAGMENTPICKUPDATEDIALOG = 345;

  /**
   * Code 346, fragment_spot_list: (346-1)/50 = 6, built inline rather than in bindLayouts101To150
   * beside fragment_spot_detail.
   */
  private static final int LAYOUT_FRAGMENTSPOTLIST = 346;

  /**
   * Code 347, reservation_detail_section_header: (347-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_RESERVATIONDETAILSECTIONHEADER = 347;

  /**
   * Code 348, simple_pass_header: (348-1)/50 = 6, built inline with component and view.
   */
  private static final int LAYOUT_SIMPLEPASSHEADER = 348;

  /**
   * Code 349, spot_list_cell: (349-1)/50 = 6, built inline with the component.
   */
  private static final int LAYOUT_SPOTLISTCELL = 349;

  /**
   * Code 350, fragment_pass: (350-1)/50 = 6, the last code of block 6.
   */
  private static final int LAYOUT_FRAGMENTPASS = 350;

  /**
   * Code 351, pickup_date_cell: (351-1)/50 = 7, the first code that reaches the inline switch
   * through the case 7 label.
   */
  private static final int LAYOUT_PICKUPDATECELL = 351;

  /**
   * Code 352, reservation_detail_orderable: (352-1)/50 = 7, built inline with the component.
   */
  private static final int LAYOUT_RESERVATIONDETAILORDERABLE = 352;

  /**
   * Code 353, merches_merch_orders, is the highest code: (353-1)/50 = 7. Any code from 401 up
   * would give block 8, and getDataBinder has no label for that block.
   */
  private static final int LAYOUT_MERCHESMERCHORDERS = 353;

  /**
   * Maps each R.layout id to its dense code and is filled only by the static block below. The
   * constructor argument is the initial capacity, and it equals the 353 put calls, so the block
   * runs without the arrays having to grow. A lookup of any other id returns 0, which every caller
   * here treats as not registered.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(353);

  static {
    // Keys are the R.layout ids that the build assigns, and values are the dense codes. All 353
    // values differ, so each registered id leads to exactly one case in the binding methods.
    layoutCodes.put(R.layout.activity_fespli_main, LAYOUT_ACTIVITYFESPLIMAIN);
    layoutCodes.put(R.layout.admission_completion_header, LAYOUT_ADMISSIONCOMPLETIONHEADER);
    layoutCodes.put(R.layout.admission_completion_image, LAYOUT_ADMISSIONCOMPLETIONIMAGE);
    layoutCodes.put(R.layout.admission_completion_info, LAYOUT_ADMISSIONCOMPLETIONINFO);
    layoutCodes.put(R.layout.admission_registration_action, LAYOUT_ADMISSIONREGISTRATIONACTION);
    layoutCodes.put(R.layout.admission_registration_item, LAYOUT_ADMISSIONREGISTRATIONITEM);
    layoutCodes.put(R.layout.area_ticket, LAYOUT_AREATICKET);
    layoutCodes.put(R.layout.artist_detail_description, LAYOUT_ARTISTDETAILDESCRIPTION);
    layoutCodes.put(R.layout.artist_detail_link, LAYOUT_ARTISTDETAILLINK);
    layoutCodes.put(R.layout.artist_detail_related_artists, LAYOUT_ARTISTDETAILRELATEDARTISTS);
    layoutCodes.put(R.layout.artist_detail_reservation_timetable_cell, LAYOUT_ARTISTDETAILRESERVATIONTIMETABLECELL);
    layoutCodes.put(R.layout.artist_detail_section_header, LAYOUT_ARTISTDETAILSECTIONHEADER);
    layoutCodes.put(R.layout.artist_detail_timetable_cell, LAYOUT_ARTISTDETAILTIMETABLECELL);
    layoutCodes.put(R.layout.artist_detail_video_item, LAYOUT_ARTISTDETAILVIDEOITEM);
    layoutCodes.put(R.layout.artist_detail_videos, LAYOUT_ARTISTDETAILVIDEOS);
    layoutCodes.put(R.layout.banner_view, LAYOUT_BANNERVIEW);
    layoutCodes.put(R.layout.block_pass_header, LAYOUT_BLOCKPASSHEADER);
    layoutCodes.put(R.layout.cart_account, LAYOUT_CARTACCOUNT);
    layoutCodes.put(R.layout.cart_account_action, LAYOUT_CARTACCOUNTACTION);
    layoutCodes.put(R.layout.cart_customer, LAYOUT_CARTCUSTOMER);
    layoutCodes.put(R.layout.cart_item, LAYOUT_CARTITEM);
    layoutCodes.put(R.layout.cart_payment, LAYOUT_CARTPAYMENT);
    layoutCodes.put(R.layout.cart_pickup_date, LAYOUT_CARTPICKUPDATE);
    layoutCodes.put(R.layout.cart_space, LAYOUT_CARTSPACE);
    layoutCodes.put(R.layout.cart_total_price, LAYOUT_CARTTOTALPRICE);
    layoutCodes.put(R.layout.choice_header, LAYOUT_CHOICEHEADER);
    layoutCodes.put(R.layout.choice_item, LAYOUT_CHOICEITEM);
    layoutCodes.put(R.layout.fragment_admission_completion, LAYOUT_FRAGMENTADMISSIONCOMPLETION);
    layoutCodes.put(R.layout.fragment_admission_registration, LAYOUT_FRAGMENTADMISSIONREGISTRATION);
    layoutCodes.put(R.layout.fragment_agreement, LAYOUT_FRAGMENTAGREEMENT);
    layoutCodes.put(R.layout.fragment_all_photo, LAYOUT_FRAGMENTALLPHOTO);
    layoutCodes.put(R.layout.fragment_artist_detail, LAYOUT_FRAGMENTARTISTDETAIL);
    layoutCodes.put(R.layout.fragment_artist_merch, LAYOUT_FRAGMENTARTISTMERCH);
    layoutCodes.put(R.layout.fragment_cart, LAYOUT_FRAGMENTCART);
    layoutCodes.put(R.layout.fragment_choice, LAYOUT_FRAGMENTCHOICE);
    layoutCodes.put(R.layout.fragment_choice_dialog, LAYOUT_FRAGMENTCHOICEDIALOG);
    layoutCodes.put(R.layout.fragment_congestions, LAYOUT_FRAGMENTCONGESTIONS);
    layoutCodes.put(R.layout.fragment_customer_info, LAYOUT_FRAGMENTCUSTOMERINFO);
    layoutCodes.put(R.layout.fragment_email_signin, LAYOUT_FRAGMENTEMAILSIGNIN);
    layoutCodes.put(R.layout.fragment_federation_signin, LAYOUT_FRAGMENTFEDERATIONSIGNIN);
    layoutCodes.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    layoutCodes.put(R.layout.fragment_help_list, LAYOUT_FRAGMENTHELPLIST);
    layoutCodes.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutCodes.put(R.layout.fragment_image_viewer, LAYOUT_FRAGMENTIMAGEVIEWER);
    layoutCodes.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    layoutCodes.put(R.layout.fragment_introduction, LAYOUT_FRAGMENTINTRODUCTION);
    layoutCodes.put(R.layout.fragment_lineup, LAYOUT_FRAGMENTLINEUP);
    layoutCodes.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    layoutCodes.put(R.layout.fragment_media_list, LAYOUT_FRAGMENTMEDIALIST);
    layoutCodes.put(R.layout.fragment_medical_questionnaire, LAYOUT_FRAGMENTMEDICALQUESTIONNAIRE);
    layoutCodes.put(R.layout.fragment_merch_detail, LAYOUT_FRAGMENTMERCHDETAIL);
    layoutCodes.put(R.layout.fragment_merch_order, LAYOUT_FRAGMENTMERCHORDER);
    layoutCodes.put(R.layout.fragment_merch_orderable_dialog, LAYOUT_FRAGMENTMERCHORDERABLEDIALOG);
    layoutCodes.put(R.layout.fragment_merches, LAYOUT_FRAGMENTMERCHES);
    layoutCodes.put(R.layout.fragment_my_page, LAYOUT_FRAGMENTMYPAGE);
    layoutCodes.put(R.layout.fragment_my_tickets, LAYOUT_FRAGMENTMYTICKETS);
    layoutCodes.put(R.layout.fragment_my_timetable, LAYOUT_FRAGMENTMYTIMETABLE);
    layoutCodes.put(R.layout.fragment_navigation_dialog, LAYOUT_FRAGMENTNAVIGATIONDIALOG);
    layoutCodes.put(R.layout.fragment_news_detail, LAYOUT_FRAGMENTNEWSDETAIL);
    layoutCodes.put(R.layout.fragment_news_list, LAYOUT_FRAGMENTNEWSLIST);
    layoutCodes.put(R.layout.fragment_notification_list, LAYOUT_FRAGMENTNOTIFICATIONLIST);
    layoutCodes.put(R.layout.fragment_order_complete, LAYOUT_FRAGMENTORDERCOMPLETE);
    layoutCodes.put(R.layout.fragment_party_detail, LAYOUT_FRAGMENTPARTYDETAIL);
    layoutCodes.put(R.layout.fragment_party_detail_dialog, LAYOUT_FRAGMENTPARTYDETAILDIALOG);
    layoutCodes.put(R.layout.fragment_party_invitation, LAYOUT_FRAGMENTPARTYINVITATION);
    layoutCodes.put(R.layout.fragment_photo, LAYOUT_FRAGMENTPHOTO);
    layoutCodes.put(R.layout.fragment_photo_cart, LAYOUT_FRAGMENTPHOTOCART);
    layoutCodes.put(R.layout.fragment_photo_detail, LAYOUT_FRAGMENTPHOTODETAIL);
    layoutCodes.put(R.layout.fragment_playlist_maker_result, LAYOUT_FRAGMENTPLAYLISTMAKERRESULT);
    layoutCodes.put(R.layout.fragment_product_list, LAYOUT_FRAGMENTPRODUCTLIST);
    layoutCodes.put(R.layout.fragment_purchased_photo, LAYOUT_FRAGMENTPURCHASEDPHOTO);
    layoutCodes.put(R.layout.fragment_qr_scanner, LAYOUT_FRAGMENTQRSCANNER);
    layoutCodes.put(R.layout.fragment_questionnaire, LAYOUT_FRAGMENTQUESTIONNAIRE);
    layoutCodes.put(R.layout.fragment_questionnaire_agreement, LAYOUT_FRAGMENTQUESTIONNAIREAGREEMENT);
    layoutCodes.put(R.layout.fragment_questionnaire_answers, LAYOUT_FRAGMENTQUESTIONNAIREANSWERS);
    layoutCodes.put(R.layout.fragment_questionnaire_choice_dialog, LAYOUT_FRAGMENTQUESTIONNAIRECHOICEDIALOG);
    layoutCodes.put(R.layout.fragment_questionnaire_confirm, LAYOUT_FRAGMENTQUESTIONNAIRECONFIRM);
    layoutCodes.put(R.layout.fragment_questionnaire_description, LAYOUT_FRAGMENTQUESTIONNAIREDESCRIPTION);
    layoutCodes.put(R.layout.fragment_questionnaire_image, LAYOUT_FRAGMENTQUESTIONNAIREIMAGE);
    layoutCodes.put(R.layout.fragment_questionnaire_image_camera, LAYOUT_FRAGMENTQUESTIONNAIREIMAGECAMERA);
    layoutCodes.put(R.layout.fragment_questionnaire_image_camera_dialog, LAYOUT_FRAGMENTQUESTIONNAIREIMAGECAMERADIALOG);
    layoutCodes.put(R.layout.fragment_questionnaire_image_confirm, LAYOUT_FRAGMENTQUESTIONNAIREIMAGECONFIRM);
    layoutCodes.put(R.layout.fragment_questionnaire_image_instruction, LAYOUT_FRAGMENTQUESTIONNAIREIMAGEINSTRUCTION);
    layoutCodes.put(R.layout.fragment_questionnaire_input, LAYOUT_FRAGMENTQUESTIONNAIREINPUT);
    layoutCodes.put(R.layout.fragment_questionnaire_medical, LAYOUT_FRAGMENTQUESTIONNAIREMEDICAL);
    layoutCodes.put(R.layout.fragment_questionnaire_personal_info, LAYOUT_FRAGMENTQUESTIONNAIREPERSONALINFO);
    layoutCodes.put(R.layout.fragment_questionnaire_result, LAYOUT_FRAGMENTQUESTIONNAIRERESULT);
    layoutCodes.put(R.layout.fragment_questionnaire_survey, LAYOUT_FRAGMENTQUESTIONNAIRESURVEY);
    layoutCodes.put(R.layout.fragment_questionnaire_survey_complete, LAYOUT_FRAGMENTQUESTIONNAIRESURVEYCOMPLETE);
    layoutCodes.put(R.layout.fragment_registration, LAYOUT_FRAGMENTREGISTRATION);
    layoutCodes.put(R.layout.fragment_reservation_dates, LAYOUT_FRAGMENTRESERVATIONDATES);
    layoutCodes.put(R.layout.fragment_reservation_order, LAYOUT_FRAGMENTRESERVATIONORDER);
    layoutCodes.put(R.layout.fragment_reservation_order_batch, LAYOUT_FRAGMENTRESERVATIONORDERBATCH);
    layoutCodes.put(R.layout.fragment_reservation_order_detail, LAYOUT_FRAGMENTRESERVATIONORDERDETAIL);
    layoutCodes.put(R.layout.fragment_reservation_order_payment, LAYOUT_FRAGMENTRESERVATIONORDERPAYMENT);
    layoutCodes.put(R.layout.fragment_reservation_orderable_picker, LAYOUT_FRAGMENTRESERVATIONORDERABLEPICKER);
    layoutCodes.put(R.layout.fragment_reservation_space, LAYOUT_FRAGMENTRESERVATIONSPACE);
    layoutCodes.put(R.layout.fragment_reservation_space_order_batch, LAYOUT_FRAGMENTRESERVATIONSPACEORDERBATCH);
    layoutCodes.put(R.layout.fragment_reservation_space_order_complete, LAYOUT_FRAGMENTRESERVATIONSPACEORDERCOMPLETE);
    layoutCodes.put(R.layout.fragment_reservation_walkthrough, LAYOUT_FRAGMENTRESERVATIONWALKTHROUGH);
    layoutCodes.put(R.layout.fragment_reservations, LAYOUT_FRAGMENTRESERVATIONS);
    layoutCodes.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutCodes.put(R.layout.fragment_shop_cart, LAYOUT_FRAGMENTSHOPCART);
    layoutCodes.put(R.layout.fragment_shop_detail, LAYOUT_FRAGMENTSHOPDETAIL);
    layoutCodes.put(R.layout.fragment_shop_list, LAYOUT_FRAGMENTSHOPLIST);
    layoutCodes.put(R.layout.fragment_shop_order, LAYOUT_FRAGMENTSHOPORDER);
    layoutCodes.put(R.layout.fragment_signin, LAYOUT_FRAGMENTSIGNIN);
    layoutCodes.put(R.layout.fragment_special_news_detail, LAYOUT_FRAGMENTSPECIALNEWSDETAIL);
    layoutCodes.put(R.layout.fragment_spot_categories, LAYOUT_FRAGMENTSPOTCATEGORIES);
    layoutCodes.put(R.layout.fragment_spot_detail, LAYOUT_FRAGMENTSPOTDETAIL);
    layoutCodes.put(R.layout.fragment_ticket_bundle, LAYOUT_FRAGMENTTICKETBUNDLE);
    layoutCodes.put(R.layout.fragment_ticket_detail, LAYOUT_FRAGMENTTICKETDETAIL);
    layoutCodes.put(R.layout.fragment_ticket_order, LAYOUT_FRAGMENTTICKETORDER);
    layoutCodes.put(R.layout.fragment_ticket_order_confirm, LAYOUT_FRAGMENTTICKETORDERCONFIRM);
    layoutCodes.put(R.layout.fragment_ticket_order_detail, LAYOUT_FRAGMENTTICKETORDERDETAIL);
    layoutCodes.put(R.layout.fragment_ticket_order_payment, LAYOUT_FRAGMENTTICKETORDERPAYMENT);
    layoutCodes.put(R.layout.fragment_ticket_orderable_detail, LAYOUT_FRAGMENTTICKETORDERABLEDETAIL);
    layoutCodes.put(R.layout.fragment_ticket_orderables, LAYOUT_FRAGMENTTICKETORDERABLES);
    layoutCodes.put(R.layout.fragment_ticket_picker, LAYOUT_FRAGMENTTICKETPICKER);
    layoutCodes.put(R.layout.fragment_ticket_registration, LAYOUT_FRAGMENTTICKETREGISTRATION);
    layoutCodes.put(R.layout.fragment_ticket_registration_auth, LAYOUT_FRAGMENTTICKETREGISTRATIONAUTH);
    layoutCodes.put(R.layout.fragment_ticket_registration_tickets, LAYOUT_FRAGMENTTICKETREGISTRATIONTICKETS);
    layoutCodes.put(R.layout.fragment_ticket_reservation_orders, LAYOUT_FRAGMENTTICKETRESERVATIONORDERS);
    layoutCodes.put(R.layout.fragment_ticket_transfer, LAYOUT_FRAGMENTTICKETTRANSFER);
    layoutCodes.put(R.layout.fragment_ticket_transfer_accept, LAYOUT_FRAGMENTTICKETTRANSFERACCEPT);
    layoutCodes.put(R.layout.fragment_timetable, LAYOUT_FRAGMENTTIMETABLE);
    layoutCodes.put(R.layout.fragment_user_account, LAYOUT_FRAGMENTUSERACCOUNT);
    layoutCodes.put(R.layout.fragment_user_detail, LAYOUT_FRAGMENTUSERDETAIL);
    layoutCodes.put(R.layout.fragment_user_edit, LAYOUT_FRAGMENTUSEREDIT);
    layoutCodes.put(R.layout.fragment_user_identifier, LAYOUT_FRAGMENTUSERIDENTIFIER);
    layoutCodes.put(R.layout.fragment_user_list, LAYOUT_FRAGMENTUSERLIST);
    layoutCodes.put(R.layout.fragment_user_registration, LAYOUT_FRAGMENTUSERREGISTRATION);
    layoutCodes.put(R.layout.fragment_user_spot_edit, LAYOUT_FRAGMENTUSERSPOTEDIT);
    layoutCodes.put(R.layout.fragment_user_verification, LAYOUT_FRAGMENTUSERVERIFICATION);
    layoutCodes.put(R.layout.fragment_user_verification_confirm, LAYOUT_FRAGMENTUSERVERIFICATIONCONFIRM);
    layoutCodes.put(R.layout.fragment_walkthrough, LAYOUT_FRAGMENTWALKTHROUGH);
    layoutCodes.put(R.layout.home_banner_carousel, LAYOUT_HOMEBANNERCAROUSEL);
    layoutCodes.put(R.layout.home_banners, LAYOUT_HOMEBANNERS);
    layoutCodes.put(R.layout.home_congestion, LAYOUT_HOMECONGESTION);
    layoutCodes.put(R.layout.home_headline, LAYOUT_HOMEHEADLINE);
    layoutCodes.put(R.layout.home_media, LAYOUT_HOMEMEDIA);
    layoutCodes.put(R.layout.home_menu_item, LAYOUT_HOMEMENUITEM);
    layoutCodes.put(R.layout.home_merch, LAYOUT_HOMEMERCH);
    layoutCodes.put(R.layout.home_news, LAYOUT_HOMENEWS);
    layoutCodes.put(R.layout.home_news_item, LAYOUT_HOMENEWSITEM);
    layoutCodes.put(R.layout.home_notice_board, LAYOUT_HOMENOTICEBOARD);
    layoutCodes.put(R.layout.home_photo, LAYOUT_HOMEPHOTO);
    layoutCodes.put(R.layout.home_shop, LAYOUT_HOMESHOP);
    layoutCodes.put(R.layout.home_social_banners, LAYOUT_HOMESOCIALBANNERS);
    layoutCodes.put(R.layout.home_sponsor_banners, LAYOUT_HOMESPONSORBANNERS);
    layoutCodes.put(R.layout.id_ticket, LAYOUT_IDTICKET);
    layoutCodes.put(R.layout.id_ticket_header, LAYOUT_IDTICKETHEADER);
    layoutCodes.put(R.layout.id_ticket_section_header, LAYOUT_IDTICKETSECTIONHEADER);
    layoutCodes.put(R.layout.introduction_item, LAYOUT_INTRODUCTIONITEM);
    layoutCodes.put(R.layout.lineup_recommended_artists, LAYOUT_LINEUPRECOMMENDEDARTISTS);
    layoutCodes.put(R.layout.list_price_cell, LAYOUT_LISTPRICECELL);
    layoutCodes.put(R.layout.map_featured_spot_category_menu_item, LAYOUT_MAPFEATUREDSPOTCATEGORYMENUITEM);
    layoutCodes.put(R.layout.map_menus_action, LAYOUT_MAPMENUSACTION);
    layoutCodes.put(R.layout.map_menus_cell, LAYOUT_MAPMENUSCELL);
    layoutCodes.put(R.layout.map_menus_description, LAYOUT_MAPMENUSDESCRIPTION);
    layoutCodes.put(R.layout.map_menus_my, LAYOUT_MAPMENUSMY);
    layoutCodes.put(R.layout.map_menus_section_header, LAYOUT_MAPMENUSSECTIONHEADER);
    layoutCodes.put(R.layout.media_list_item, LAYOUT_MEDIALISTITEM);
    layoutCodes.put(R.layout.merch_order_address, LAYOUT_MERCHORDERADDRESS);
    layoutCodes.put(R.layout.merch_order_carousel_banner, LAYOUT_MERCHORDERCAROUSELBANNER);
    layoutCodes.put(R.layout.merch_order_carousel_item, LAYOUT_MERCHORDERCAROUSELITEM);
    layoutCodes.put(R.layout.merch_order_header, LAYOUT_MERCHORDERHEADER);
    layoutCodes.put(R.layout.merch_order_item_cell, LAYOUT_MERCHORDERITEMCELL);
    layoutCodes.put(R.layout.merch_order_item_section, LAYOUT_MERCHORDERITEMSECTION);
    layoutCodes.put(R.layout.merch_order_space, LAYOUT_MERCHORDERSPACE);
    layoutCodes.put(R.layout.merch_order_total_price, LAYOUT_MERCHORDERTOTALPRICE);
    layoutCodes.put(R.layout.merch_orderable_cell, LAYOUT_MERCHORDERABLECELL);
    layoutCodes.put(R.layout.merch_orderable_space, LAYOUT_MERCHORDERABLESPACE);
    layoutCodes.put(R.layout.merch_orderable_variation_section, LAYOUT_MERCHORDERABLEVARIATIONSECTION);
    layoutCodes.put(R.layout.merches_item, LAYOUT_MERCHESITEM);
    layoutCodes.put(R.layout.my_page_date, LAYOUT_MYPAGEDATE);
    layoutCodes.put(R.layout.my_page_description, LAYOUT_MYPAGEDESCRIPTION);
    layoutCodes.put(R.layout.my_page_divider, LAYOUT_MYPAGEDIVIDER);
    layoutCodes.put(R.layout.my_page_header, LAYOUT_MYPAGEHEADER);
    layoutCodes.put(R.layout.my_page_ticket, LAYOUT_MYPAGETICKET);
    layoutCodes.put(R.layout.my_spots_item, LAYOUT_MYSPOTSITEM);
    layoutCodes.put(R.layout.my_tickets_item, LAYOUT_MYTICKETSITEM);
    layoutCodes.put(R.layout.my_tickets_section_header, LAYOUT_MYTICKETSSECTIONHEADER);
    layoutCodes.put(R.layout.name_ticket, LAYOUT_NAMETICKET);
    layoutCodes.put(R.layout.news_list_item, LAYOUT_NEWSLISTITEM);
    layoutCodes.put(R.layout.notice_board_congestion, LAYOUT_NOTICEBOARDCONGESTION);
    layoutCodes.put(R.layout.notice_board_news, LAYOUT_NOTICEBOARDNEWS);
    layoutCodes.put(R.layout.notice_board_notice_item, LAYOUT_NOTICEBOARDNOTICEITEM);
    layoutCodes.put(R.layout.notice_board_section_header, LAYOUT_NOTICEBOARDSECTIONHEADER);
    layoutCodes.put(R.layout.notification_list_item, LAYOUT_NOTIFICATIONLISTITEM);
    layoutCodes.put(R.layout.party_detail_footer, LAYOUT_PARTYDETAILFOOTER);
    layoutCodes.put(R.layout.party_detail_header, LAYOUT_PARTYDETAILHEADER);
    layoutCodes.put(R.layout.party_detail_item, LAYOUT_PARTYDETAILITEM);
    layoutCodes.put(R.layout.party_detail_section_header, LAYOUT_PARTYDETAILSECTIONHEADER);
    layoutCodes.put(R.layout.party_invitation_item, LAYOUT_PARTYINVITATIONITEM);
    layoutCodes.put(R.layout.pass_header_for_space, LAYOUT_PASSHEADERFORSPACE);
    layoutCodes.put(R.layout.pass_image, LAYOUT_PASSIMAGE);
    layoutCodes.put(R.layout.pass_message, LAYOUT_PASSMESSAGE);
    layoutCodes.put(R.layout.photo_banner, LAYOUT_PHOTOBANNER);
    // photo_cart is stored under LAYOUT_VELSARIX (200). getLayoutId resolves layout/photo_cart_0
    // to this id, and bindLayouts151To200 compares against the same tag string.
    layoutCodes.put(R.layout.photo_cart, LAYOUT_VELSARIX);
    layoutCodes.put(R.layout.photo_cell, LAYOUT_PHOTOCELL);
    layoutCodes.put(R.layout.photo_message, LAYOUT_PHOTOMESSAGE);
    layoutCodes.put(R.layout.photo_section, LAYOUT_PHOTOSECTION);
    layoutCodes.put(R.layout.playlist_maker_parameter_choice, LAYOUT_PLAYLISTMAKERPARAMETERCHOICE);
    layoutCodes.put(R.layout.playlist_maker_parameter_choices, LAYOUT_PLAYLISTMAKERPARAMETERCHOICES);
    layoutCodes.put(R.layout.playlist_maker_parameter_description, LAYOUT_PLAYLISTMAKERPARAMETERDESCRIPTION);
    layoutCodes.put(R.layout.playlist_maker_parameter_services, LAYOUT_PLAYLISTMAKERPARAMETERSERVICES);
    layoutCodes.put(R.layout.product_list_cell, LAYOUT_PRODUCTLISTCELL);
    layoutCodes.put(R.layout.product_list_header, LAYOUT_PRODUCTLISTHEADER);
    layoutCodes.put(R.layout.questionnaire_agreement_item, LAYOUT_QUESTIONNAIREAGREEMENTITEM);
    layoutCodes.put(R.layout.questionnaire_answers_button, LAYOUT_QUESTIONNAIREANSWERSBUTTON);
    layoutCodes.put(R.layout.questionnaire_answers_result, LAYOUT_QUESTIONNAIREANSWERSRESULT);
    layoutCodes.put(R.layout.questionnaire_answers_section, LAYOUT_QUESTIONNAIREANSWERSSECTION);
    layoutCodes.put(R.layout.questionnaire_choice, LAYOUT_QUESTIONNAIRECHOICE);
    layoutCodes.put(R.layout.questionnaire_choices_dialog, LAYOUT_QUESTIONNAIRECHOICESDIALOG);
    layoutCodes.put(R.layout.questionnaire_choices_inline, LAYOUT_QUESTIONNAIRECHOICESINLINE);
    layoutCodes.put(R.layout.questionnaire_confirm_button, LAYOUT_QUESTIONNAIRECONFIRMBUTTON);
    layoutCodes.put(R.layout.questionnaire_confirm_identity, LAYOUT_QUESTIONNAIRECONFIRMIDENTITY);
    layoutCodes.put(R.layout.questionnaire_confirm_normal, LAYOUT_QUESTIONNAIRECONFIRMNORMAL);
    layoutCodes.put(R.layout.questionnaire_confirm_textarea, LAYOUT_QUESTIONNAIRECONFIRMTEXTAREA);
    layoutCodes.put(R.layout.questionnaire_confirm_textfield, LAYOUT_QUESTIONNAIRECONFIRMTEXTFIELD);
    layoutCodes.put(R.layout.questionnaire_footer, LAYOUT_QUESTIONNAIREFOOTER);
    layoutCodes.put(R.layout.questionnaire_header, LAYOUT_QUESTIONNAIREHEADER);
    layoutCodes.put(R.layout.questionnaire_image_confirm, LAYOUT_QUESTIONNAIREIMAGECONFIRM);
    layoutCodes.put(R.layout.questionnaire_image_header, LAYOUT_QUESTIONNAIREIMAGEHEADER);
    layoutCodes.put(R.layout.questionnaire_image_image, LAYOUT_QUESTIONNAIREIMAGEIMAGE);
    layoutCodes.put(R.layout.questionnaire_image_info, LAYOUT_QUESTIONNAIREIMAGEINFO);
    layoutCodes.put(R.layout.questionnaire_item_select, LAYOUT_QUESTIONNAIREITEMSELECT);
    layoutCodes.put(R.layout.questionnaire_medical_choices, LAYOUT_QUESTIONNAIREMEDICALCHOICES);
    layoutCodes.put(R.layout.questionnaire_medical_header, LAYOUT_QUESTIONNAIREMEDICALHEADER);
    layoutCodes.put(R.layout.questionnaire_medical_helper_text, LAYOUT_QUESTIONNAIREMEDICALHELPERTEXT);
    layoutCodes.put(R.layout.questionnaire_medical_text_field, LAYOUT_QUESTIONNAIREMEDICALTEXTFIELD);
    layoutCodes.put(R.layout.questionnaire_medical_title, LAYOUT_QUESTIONNAIREMEDICALTITLE);
    layoutCodes.put(R.layout.questionnaire_personal_info_button_item, LAYOUT_QUESTIONNAIREPERSONALINFOBUTTONITEM);
    layoutCodes.put(R.layout.questionnaire_personal_info_checkbox_item, LAYOUT_QUESTIONNAIREPERSONALINFOCHECKBOXITEM);
    layoutCodes.put(R.layout.questionnaire_personal_info_section, LAYOUT_QUESTIONNAIREPERSONALINFOSECTION);
    layoutCodes.put(R.layout.questionnaire_personal_info_textfield_item, LAYOUT_QUESTIONNAIREPERSONALINFOTEXTFIELDITEM);
    layoutCodes.put(R.layout.questionnaire_personal_info_title, LAYOUT_QUESTIONNAIREPERSONALINFOTITLE);
    layoutCodes.put(R.layout.questionnaire_text_field, LAYOUT_QUESTIONNAIRETEXTFIELD);
    layoutCodes.put(R.layout.questionnaire_textarea, LAYOUT_QUESTIONNAIRETEXTAREA);
    layoutCodes.put(R.layout.reservation_dates_header, LAYOUT_RESERVATIONDATESHEADER);
    layoutCodes.put(R.layout.reservation_dates_item, LAYOUT_RESERVATIONDATESITEM);
    layoutCodes.put(R.layout.reservation_order_batch_footer, LAYOUT_RESERVATIONORDERBATCHFOOTER);
    layoutCodes.put(R.layout.reservation_order_batch_item, LAYOUT_RESERVATIONORDERBATCHITEM);
    layoutCodes.put(R.layout.reservation_order_batch_section_header, LAYOUT_RESERVATIONORDERBATCHSECTIONHEADER);
    layoutCodes.put(R.layout.reservation_order_payment_customer, LAYOUT_RESERVATIONORDERPAYMENTCUSTOMER);
    layoutCodes.put(R.layout.reservation_order_payment_info, LAYOUT_RESERVATIONORDERPAYMENTINFO);
    layoutCodes.put(R.layout.reservation_order_payment_item, LAYOUT_RESERVATIONORDERPAYMENTITEM);
    layoutCodes.put(R.layout.reservation_order_payment_method, LAYOUT_RESERVATIONORDERPAYMENTMETHOD);
    layoutCodes.put(R.layout.reservation_order_payment_orderable, LAYOUT_RESERVATIONORDERPAYMENTORDERABLE);
    layoutCodes.put(R.layout.reservation_order_payment_price, LAYOUT_RESERVATIONORDERPAYMENTPRICE);
    layoutCodes.put(R.layout.reservation_order_payment_quantity, LAYOUT_RESERVATIONORDERPAYMENTQUANTITY);
    layoutCodes.put(R.layout.reservation_order_payment_space, LAYOUT_RESERVATIONORDERPAYMENTSPACE);
    layoutCodes.put(R.layout.reservation_space_order_batch_item, LAYOUT_RESERVATIONSPACEORDERBATCHITEM);
    layoutCodes.put(R.layout.reservations_category, LAYOUT_RESERVATIONSCATEGORY);
    layoutCodes.put(R.layout.reservations_info, LAYOUT_RESERVATIONSINFO);
    layoutCodes.put(R.layout.reservations_pass, LAYOUT_RESERVATIONSPASS);
    layoutCodes.put(R.layout.reservations_reservation, LAYOUT_RESERVATIONSRESERVATION);
    layoutCodes.put(R.layout.reservations_space, LAYOUT_RESERVATIONSSPACE);
    layoutCodes.put(R.layout.reservations_space_pass, LAYOUT_RESERVATIONSSPACEPASS);
    layoutCodes.put(R.layout.reservations_task, LAYOUT_RESERVATIONSTASK);
    layoutCodes.put(R.layout.settings_header, LAYOUT_SETTINGSHEADER);
    layoutCodes.put(R.layout.settings_item, LAYOUT_SETTINGSITEM);
    layoutCodes.put(R.layout.settings_switch_item, LAYOUT_SETTINGSSWITCHITEM);
    layoutCodes.put(R.layout.shop_cart_account, LAYOUT_SHOPCARTACCOUNT);
    layoutCodes.put(R.layout.shop_cart_account_action, LAYOUT_SHOPCARTACCOUNTACTION);
    layoutCodes.put(R.layout.shop_cart_customer, LAYOUT_SHOPCARTCUSTOMER);
    layoutCodes.put(R.layout.shop_cart_item, LAYOUT_SHOPCARTITEM);
    layoutCodes.put(R.layout.shop_cart_payment, LAYOUT_SHOPCARTPAYMENT);
    layoutCodes.put(R.layout.shop_cart_pickup_date, LAYOUT_SHOPCARTPICKUPDATE);
    layoutCodes.put(R.layout.shop_cart_space, LAYOUT_SHOPCARTSPACE);
    layoutCodes.put(R.layout.shop_cart_total_price, LAYOUT_SHOPCARTTOTALPRICE);
    layoutCodes.put(R.layout.shop_detail_duration, LAYOUT_SHOPDETAILDURATION);
    layoutCodes.put(R.layout.shop_detail_header, LAYOUT_SHOPDETAILHEADER);
    layoutCodes.put(R.layout.shop_detail_orderable, LAYOUT_SHOPDETAILORDERABLE);
    layoutCodes.put(R.layout.shop_detail_section_header, LAYOUT_SHOPDETAILSECTIONHEADER);
    layoutCodes.put(R.layout.shop_detail_shop_orders, LAYOUT_SHOPDETAILSHOPORDERS);
    layoutCodes.put(R.layout.shop_list_item, LAYOUT_SHOPLISTITEM);
    layoutCodes.put(R.layout.shop_list_shop_orders, LAYOUT_SHOPLISTSHOPORDERS);
    layoutCodes.put(R.layout.shop_order_carousel_banner, LAYOUT_SHOPORDERCAROUSELBANNER);
    layoutCodes.put(R.layout.shop_order_carousel_item, LAYOUT_SHOPORDERCAROUSELITEM);
    layoutCodes.put(R.layout.shop_order_header, LAYOUT_SHOPORDERHEADER);
    layoutCodes.put(R.layout.shop_order_item_cell, LAYOUT_SHOPORDERITEMCELL);
    layoutCodes.put(R.layout.shop_order_item_section, LAYOUT_SHOPORDERITEMSECTION);
    layoutCodes.put(R.layout.shop_order_space, LAYOUT_SHOPORDERSPACE);
    layoutCodes.put(R.layout.shop_order_total_price, LAYOUT_SHOPORDERTOTALPRICE);
    layoutCodes.put(R.layout.simple_pass, LAYOUT_SIMPLEPASS);
    layoutCodes.put(R.layout.simple_tenant_list_item, LAYOUT_SIMPLETENANTLISTITEM);
    layoutCodes.put(R.layout.simple_ticket, LAYOUT_SIMPLETICKET);
    layoutCodes.put(R.layout.simple_ticket_header, LAYOUT_SIMPLETICKETHEADER);
    layoutCodes.put(R.layout.spot_list_group, LAYOUT_SPOTLISTGROUP);
    layoutCodes.put(R.layout.spot_list_section_header, LAYOUT_SPOTLISTSECTIONHEADER);
    layoutCodes.put(R.layout.tenant_list_header, LAYOUT_TENANTLISTHEADER);
    layoutCodes.put(R.layout.ticket_bundle_item, LAYOUT_TICKETBUNDLEITEM);
    layoutCodes.put(R.layout.ticket_detail_action_buttons, LAYOUT_TICKETDETAILACTIONBUTTONS);
    layoutCodes.put(R.layout.ticket_detail_date_item, LAYOUT_TICKETDETAILDATEITEM);
    layoutCodes.put(R.layout.ticket_detail_description, LAYOUT_TICKETDETAILDESCRIPTION);
    layoutCodes.put(R.layout.ticket_detail_footer, LAYOUT_TICKETDETAILFOOTER);
    layoutCodes.put(R.layout.ticket_detail_header, LAYOUT_TICKETDETAILHEADER);
    layoutCodes.put(R.layout.ticket_detail_item, LAYOUT_TICKETDETAILITEM);
    layoutCodes.put(R.layout.ticket_detail_section_header, LAYOUT_TICKETDETAILSECTIONHEADER);
    layoutCodes.put(R.layout.ticket_order_payment_category, LAYOUT_TICKETORDERPAYMENTCATEGORY);
    layoutCodes.put(R.layout.ticket_order_payment_customer, LAYOUT_TICKETORDERPAYMENTCUSTOMER);
    layoutCodes.put(R.layout.ticket_order_payment_info, LAYOUT_TICKETORDERPAYMENTINFO);
    layoutCodes.put(R.layout.ticket_order_payment_method, LAYOUT_TICKETORDERPAYMENTMETHOD);
    layoutCodes.put(R.layout.ticket_order_payment_order_item, LAYOUT_TICKETORDERPAYMENTORDERITEM);
    layoutCodes.put(R.layout.ticket_order_payment_orderable, LAYOUT_TICKETORDERPAYMENTORDERABLE);
    layoutCodes.put(R.layout.ticket_order_payment_price, LAYOUT_TICKETORDERPAYMENTPRICE);
    layoutCodes.put(R.layout.ticket_order_payment_quantity, LAYOUT_TICKETORDERPAYMENTQUANTITY);
    layoutCodes.put(R.layout.ticket_order_payment_space, LAYOUT_TICKETORDERPAYMENTSPACE);
    layoutCodes.put(R.layout.ticket_orderables_action, LAYOUT_TICKETORDERABLESACTION);
    layoutCodes.put(R.layout.ticket_orderables_item, LAYOUT_TICKETORDERABLESITEM);
    layoutCodes.put(R.layout.ticket_orderables_section_header, LAYOUT_TICKETORDERABLESSECTIONHEADER);
    layoutCodes.put(R.layout.ticket_picker_footer, LAYOUT_TICKETPICKERFOOTER);
    layoutCodes.put(R.layout.ticket_picker_header, LAYOUT_TICKETPICKERHEADER);
    layoutCodes.put(R.layout.ticket_registration_tickets_cell, LAYOUT_TICKETREGISTRATIONTICKETSCELL);
    layoutCodes.put(R.layout.ticket_registration_tickets_footer, LAYOUT_TICKETREGISTRATIONTICKETSFOOTER);
    layoutCodes.put(R.layout.ticket_registration_tickets_header, LAYOUT_TICKETREGISTRATIONTICKETSHEADER);
    layoutCodes.put(R.layout.ticket_reservation_orders_header, LAYOUT_TICKETRESERVATIONORDERSHEADER);
    layoutCodes.put(R.layout.ticket_reservation_orders_item, LAYOUT_TICKETRESERVATIONORDERSITEM);
    layoutCodes.put(R.layout.ticket_reservation_orders_no_item_message, LAYOUT_TICKETRESERVATIONORDERSNOITEMMESSAGE);
    layoutCodes.put(R.layout.ticket_reservation_orders_section_header, LAYOUT_TICKETRESERVATIONORDERSSECTIONHEADER);
    layoutCodes.put(R.layout.time_pass, LAYOUT_TIMEPASS);
    layoutCodes.put(R.layout.timetable_stage_cell, LAYOUT_TIMETABLESTAGECELL);
    layoutCodes.put(R.layout.timetable_view, LAYOUT_TIMETABLEVIEW);
    layoutCodes.put(R.layout.user_account_account, LAYOUT_USERACCOUNTACCOUNT);
    layoutCodes.put(R.layout.user_account_account_action, LAYOUT_USERACCOUNTACCOUNTACTION);
    layoutCodes.put(R.layout.user_account_customer, LAYOUT_USERACCOUNTCUSTOMER);
    layoutCodes.put(R.layout.user_account_space, LAYOUT_USERACCOUNTSPACE);
    layoutCodes.put(R.layout.user_detail_artist, LAYOUT_USERDETAILARTIST);
    layoutCodes.put(R.layout.user_detail_artist_header, LAYOUT_USERDETAILARTISTHEADER);
    layoutCodes.put(R.layout.user_detail_edit_button, LAYOUT_USERDETAILEDITBUTTON);
    layoutCodes.put(R.layout.user_detail_header, LAYOUT_USERDETAILHEADER);
    layoutCodes.put(R.layout.user_edit_account, LAYOUT_USEREDITACCOUNT);
    layoutCodes.put(R.layout.user_edit_identity, LAYOUT_USEREDITIDENTITY);
    layoutCodes.put(R.layout.user_edit_image, LAYOUT_USEREDITIMAGE);
    layoutCodes.put(R.layout.user_edit_space, LAYOUT_USEREDITSPACE);
    layoutCodes.put(R.layout.user_edit_text, LAYOUT_USEREDITTEXT);
    layoutCodes.put(R.layout.user_identifier_edit_button, LAYOUT_USERIDENTIFIEREDITBUTTON);
    layoutCodes.put(R.layout.user_identifier_section, LAYOUT_USERIDENTIFIERSECTION);
    layoutCodes.put(R.layout.user_identifier_value, LAYOUT_USERIDENTIFIERVALUE);
    // user_list_user_profile takes 342, the last code in name order. The puts that follow register
    // 343 to 353.
    layoutCodes.put(R.layout.user_list_user_profile, LAYOUT_USERLISTUSERPROFILE);
    // From here the puts register codes 343 to 353. Their place in the block does not matter to
    // SparseIntArray, which keeps its keys sorted by resource id whatever the insertion order.
    layoutCodes.put(R.layout.artist_detail_two_column_timetable_cell, LAYOUT_ARTISTDETAILTWOCOLUMNTIMETABLECELL);
    layoutCodes.put(R.layout.fragment_pickup_date_content, LAYOUT_FRAGMENTPICKUPDATECONTENT);
    layoutCodes.put(R.layout.fragment_pickup_date_dialog, LAYOUT_FRAGMENTPICKUPDATEDIALOG);
    layoutCodes.put(R.layout.fragment_spot_list, LAYOUT_FRAGMENTSPOTLIST);
    layoutCodes.put(R.layout.reservation_detail_section_header, LAYOUT_RESERVATIONDETAILSECTIONHEADER);
    layoutCodes.put(R.layout.simple_pass_header, LAYOUT_SIMPLEPASSHEADER);
    layoutCodes.put(R.layout.spot_list_cell, LAYOUT_SPOTLISTCELL);
    layoutCodes.put(R.layout.fragment_pass, LAYOUT_FRAGMENTPASS);
    layoutCodes.put(R.layout.pickup_date_cell, LAYOUT_PICKUPDATECELL);
    layoutCodes.put(R.layout.reservation_detail_orderable, LAYOUT_RESERVATIONDETAILORDERABLE);
    // This is the last registration. The block runs once, at class initialization, so every lookup
    // by getLayoutId or getDataBinder sees all 353 entries.
    layoutCodes.put(R.layout.merches_merch_orders, LAYOUT_MERCHESMERCHORDERS);
  }

  /**
   * Returns a fresh one-element list on each call, holding a new mapper from the androidx base
   * adapters library. The data binding library registers the mappers listed here alongside this
   * one, so layouts and ids owned by that library are resolved by that mapper and not by this
   * class.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the layout id for a root tag "layout/<name>_0", or 0 when the tag names no layout of
   * this module. The names are those of the R.layout fields that layoutCodes registers.
   */
  @Override
  public int getLayoutId(String tag) {
    // Anything not shaped like layout/<name>_0 is rejected before reflection. A null tag also
    // returns 0 rather than throwing.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Strips the seven-character prefix and the two-character _0 suffix. Example:
    // layout/fragment_home_0 has 22 characters, so substring(7, 20) gives fragment_home.
    String name = tag.substring("layout/".length(), tag.length() - 2);
    try {
      // Looks up the public static int field of that name on R.layout. A name with no such field
      // throws NoSuchFieldException, which the catch below turns into 0.
      int layoutId = R.layout.class.getField(name).getInt(null);
      // The id is returned only when layoutCodes holds it with a positive code. An R.layout field
      // that exists but has no binding registered here yields 0, so the result is always a key
      // that getDataBinder accepts, or 0.
      return layoutCodes.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // Covers NoSuchFieldException and IllegalAccessException from the two reflective calls and
      // reports both as 0.
      return 0;
    }
  }

  /** Returns the name of a BR id, or null when BR has no field with that id. */
  @Override
  public String convertBrIdToString(int localId) {
    // Scans the public fields of BR in whatever order reflection returns them and stops at the
    // first whose int value equals localId. If two fields shared a value, the one met first would
    // be returned.
    for (Field field : BR.class.getFields()) {
      try {
        // getInt(null) reads the field as a static int value.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An inaccessible field ends the whole search with null rather than moving on to the next
        // field.
        return null;
      }
    }
    // No field held localId.
    return null;
  }

  /**
   * Builds the binding for a single inflated root view. The layout id is first turned into a code.
   * An id that layoutCodes does not hold gives 0, and the method returns null without reading the
   * tag. For a known code the tag must be present and must equal the exact string for that layout,
   * or the case throws IllegalArgumentException naming the layout and quoting the tag received.
   * Example: fragment_home maps to 43, and (43-1)/50 = 0, so bindLayouts1To50 builds
   * FragmentHomeBindingImpl when the tag is layout/fragment_home_0.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Stays null. It is returned only on the paths that find no case; every matched case returns
    // or throws first.
    ViewDataBinding binding = null;
    // Zero means the id is not registered here, because SparseIntArray.get falls back to 0 and the
    // codes start at 1.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Unregistered ids skip straight to the final return and give null without touching the view.
    if(localizedLayoutId > 0) {
      // Every case compares this object with a fixed string using String.equals. A tag of any
      // other type therefore never matches, and it leads to the layout's IllegalArgumentException.
      final Object tag = view.getTag();
      // A missing tag is reported before dispatch with a plain RuntimeException, so this message
      // does not name the layout, unlike a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout codes are dispatched to the helpers in blocks of 50.
      switch((localizedLayoutId - 1) / 50) {
        // Codes 1 to 50, since (1-1)/50 = 0 and (50-1)/50 = 0.
        case 0:
        return bindLayouts1To50(component, view, localizedLayoutId, tag);
        // Codes 51 to 100: (51-1)/50 = 1 and (100-1)/50 = 1.
        case 1:
        return bindLayouts51To100(component, view, localizedLayoutId, tag);
        // Codes 101 to 150: (101-1)/50 = 2 and (150-1)/50 = 2.
        case 2:
        return bindLayouts101To150(component, view, localizedLayoutId, tag);
        // Codes 151 to 200: (151-1)/50 = 3 and (200-1)/50 = 3.
        case 3:
        return bindLayouts151To200(component, view, localizedLayoutId, tag);
        // Codes 201 to 250: (201-1)/50 = 4 and (250-1)/50 = 4.
        case 4:
        return bindLayouts201To250(component, view, localizedLayoutId, tag);
        // Codes 251 to 300: (251-1)/50 = 5 and (300-1)/50 = 5.
        case 5:
        return bindLayouts251To300(component, view, localizedLayoutId, tag);
        // Codes 301 to 350 give 6 and 351 to 353 give 7; for example pickup_date_cell at 351 gives
        // 350/50 = 7. Both labels share the switch that follows.
        case 6:
        case 7:
        // Blocks 6 and 7 cover codes 301 to 400. Only codes 301 to 353 exist, so this switch
        // handles them inline and does not call a seventh helper.
        switch(localizedLayoutId) {
          // Codes 343 to 353 are listed first although they are the highest. A switch matches by
          // value, so the order of its cases has no effect.
          case  LAYOUT_FRAGMENTPASS: {
            if ("layout/fragment_pass_0".equals(tag)) {
              return new FragmentPassBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pass is invalid. Received: " + tag);
          }
          // pickup_date_cell at 351 and the next two cases reach this switch through the case 7
          // label, since (351-1)/50 = 7.
          case  LAYOUT_PICKUPDATECELL: {
            if ("layout/pickup_date_cell_0".equals(tag)) {
              return new PickupDateCellBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for pickup_date_cell is invalid. Received: " + tag);
          }
          case  LAYOUT_RESERVATIONDETAILORDERABLE: {
            if ("layout/reservation_detail_orderable_0".equals(tag)) {
              return new ReservationDetailOrderableBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for reservation_detail_orderable is invalid. Received: " + tag);
          }
          case  LAYOUT_MERCHESMERCHORDERS: {
            if ("layout/merches_merch_orders_0".equals(tag)) {
              return new MerchesMerchOrdersBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for merches_merch_orders is invalid. Received: " + tag);
          }
          case  LAYOUT_ARTISTDETAILTWOCOLUMNTIMETABLECELL: {
            if ("layout/artist_detail_two_column_timetable_cell_0".equals(tag)) {
              return new ArtistDetailTwoColumnTimetableCellBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for artist_detail_two_column_timetable_cell is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPICKUPDATECONTENT: {
            if ("layout/fragment_pickup_date_content_0".equals(tag)) {
              return new FragmentPickupDateContentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pickup_date_content is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPICKUPDATEDIALOG: {
            if ("layout/fragment_pickup_date_dialog_0".equals(tag)) {
              return new FragmentPickupDateDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pickup_date_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPOTLIST: {
            if ("layout/fragment_spot_list_0".equals(tag)) {
              return new FragmentSpotListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_spot_list is invalid. Received: " + tag);
          }
          case  LAYOUT_RESERVATIONDETAILSECTIONHEADER: {
            if ("layout/reservation_detail_section_header_0".equals(tag)) {
              return new ReservationDetailSectionHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for reservation_detail_section_header is invalid. Received: " + tag);
          }
          case  LAYOUT_SIMPLEPASSHEADER: {
            if ("layout/simple_pass_header_0".equals(tag)) {
              return new SimplePassHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for simple_pass_header is invalid. Received: " + tag);
          }
          case  LAYOUT_SPOTLISTCELL: {
            if ("layout/spot_list_cell_0".equals(tag)) {
              return new SpotListCellBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for spot_list_cell is invalid. Received: " + tag);
          }
          // From here the cases follow code order from 301 up to 342.
          case  LAYOUT_TICKETDETAILSECTIONHEADER: {
            if ("layout/ticket_detail_section_header_0".equals(tag)) {
              return new TicketDetailSectionHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_detail_section_header is invalid. Received: " + tag);
          }
          // ticket_order_payment_category and, at 306, ticket_order_payment_order_item are the two
          // payment layouts here that are built without the component.
          case  LAYOUT_TICKETORDERPAYMENTCATEGORY: {
            if ("layout/ticket_order_payment_category_0".equals(tag)) {
              return new TicketOrderPaymentCategoryBinding(view);
            }
            throw new IllegalArgumentException("The tag for ticket_order_payment_category is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETORDERPAYMENTCUSTOMER: {
            if ("layout/ticket_order_payment_customer_0".equals(tag)) {
              return new TicketOrderPaymentCustomerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_order_payment_customer is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETORDERPAYMENTINFO: {
            if ("layout/ticket_order_payment_info_0".equals(tag)) {
              return new TicketOrderPaymentInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_order_payment_info is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETORDERPAYMENTMETHOD: {
            if ("layout/ticket_order_payment_method_0".equals(tag)) {
              return new TicketOrderPaymentMethodBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_order_payment_method is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETORDERPAYMENTORDERITEM: {
            if ("layout/ticket_order_payment_order_item_0".equals(tag)) {
              return new TicketOrderPaymentOrderItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for ticket_order_payment_order_item is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETORDERPAYMENTORDERABLE: {
            if ("layout/ticket_order_payment_orderable_0".equals(tag)) {
              return new TicketOrderPaymentOrderableBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_order_payment_orderable is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETORDERPAYMENTPRICE: {
            if ("layout/ticket_order_payment_price_0".equals(tag)) {
              return new TicketOrderPaymentPriceBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_order_payment_price is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETORDERPAYMENTQUANTITY: {
            if ("layout/ticket_order_payment_quantity_0".equals(tag)) {
              return new TicketOrderPaymentQuantityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_order_payment_quantity is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETORDERPAYMENTSPACE: {
            if ("layout/ticket_order_payment_space_0".equals(tag)) {
              return new TicketOrderPaymentSpaceBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_order_payment_space is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETORDERABLESACTION: {
            if ("layout/ticket_orderables_action_0".equals(tag)) {
              return new TicketOrderablesActionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_orderables_action is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETORDERABLESITEM: {
            if ("layout/ticket_orderables_item_0".equals(tag)) {
              return new TicketOrderablesItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_orderables_item is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETORDERABLESSECTIONHEADER: {
            if ("layout/ticket_orderables_section_header_0".equals(tag)) {
              return new TicketOrderablesSectionHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_orderables_section_header is invalid. Received: " + tag);
          }
          // The ticket_picker tags yield PelviTec classes, so search by the layout name, not the
          // class name, when changing these cases.
          case  LAYOUT_TICKETPICKERFOOTER: {
            if ("layout/ticket_picker_footer_0".equals(tag)) {
              return new PelviTecFooterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_picker_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETPICKERHEADER: {
            if ("layout/ticket_picker_header_0".equals(tag)) {
              return new PelviTecHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_picker_header is invalid. Received: " + tag);
          }
          // The three ticket_registration_tickets tags yield DrareLioTickets classes, each built
          // with the component.
          case  LAYOUT_TICKETREGISTRATIONTICKETSCELL: {
            if ("layout/ticket_registration_tickets_cell_0".equals(tag)) {
              return new DrareLioTicketsCellBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_registration_tickets_cell is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETREGISTRATIONTICKETSFOOTER: {
            if ("layout/ticket_registration_tickets_footer_0".equals(tag)) {
              return new DrareLioTicketsFooterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_registration_tickets_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETREGISTRATIONTICKETSHEADER: {
            if ("layout/ticket_registration_tickets_header_0".equals(tag)) {
              return new DrareLioTicketsHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_registration_tickets_header is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETRESERVATIONORDERSHEADER: {
            if ("layout/ticket_reservation_orders_header_0".equals(tag)) {
              return new TicketReservationOrdersHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_reservation_orders_header is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETRESERVATIONORDERSITEM: {
            if ("layout/ticket_reservation_orders_item_0".equals(tag)) {
              return new TicketReservationOrdersItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_reservation_orders_item is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETRESERVATIONORDERSNOITEMMESSAGE: {
            if ("layout/ticket_reservation_orders_no_item_message_0".equals(tag)) {
              return new TicketReservationOrdersNoItemMessageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_reservation_orders_no_item_message is invalid. Received: " + tag);
          }
          case  LAYOUT_TICKETRESERVATIONORDERSSECTIONHEADER: {
            if ("layout/ticket_reservation_orders_section_header_0".equals(tag)) {
              return new TicketReservationOrdersSectionHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ticket_reservation_orders_section_header is invalid. Received: " + tag);
          }
          case  LAYOUT_TIMEPASS: {
            if ("layout/time_pass_0".equals(tag)) {
              return new TimePassBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for time_pass is invalid. Received: " + tag);
          }
          // timetable_stage_cell and timetable_view (324, 325) have their single root wrapped in a
          // new one-element array, because their bindings take View[]. The View[] overload passes
          // the caller's array unchanged instead.
          case  LAYOUT_TIMETABLESTAGECELL: {
            if ("layout/timetable_stage_cell_0".equals(tag)) {
              return new TimetableStageCellBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for timetable_stage_cell is invalid. Received: " + tag);
          }
          case  LAYOUT_TIMETABLEVIEW: {
            if ("layout/timetable_view_0".equals(tag)) {
              return new TimetableViewBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for timetable_view is invalid. Received: " + tag);
          }
          case  LAYOUT_USERACCOUNTACCOUNT: {
            if ("layout/user_account_account_0".equals(tag)) {
              return new UserAccountAccountBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_account_account is invalid. Received: " + tag);
          }
          case  LAYOUT_USERACCOUNTACCOUNTACTION: {
            if ("layout/user_account_account_action_0".equals(tag)) {
              return new UserAccountAccountActionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_account_account_action is invalid. Received: " + tag);
          }
          case  LAYOUT_USERACCOUNTCUSTOMER: {
            if ("layout/user_account_customer_0".equals(tag)) {
              return new UserAccountCustomerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_account_customer is invalid. Received: " + tag);
          }
          case  LAYOUT_USERACCOUNTSPACE: {
            if ("layout/user_account_space_0".equals(tag)) {
              return new UserAccountSpaceBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_account_space is invalid. Received: " + tag);
          }
          case  LAYOUT_USERDETAILARTIST: {
            if ("layout/user_detail_artist_0".equals(tag)) {
              return new UserDetailArtistBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_detail_artist is invalid. Received: " + tag);
          }
          case  LAYOUT_USERDETAILARTISTHEADER: {
            if ("layout/user_detail_artist_header_0".equals(tag)) {
              return new UserDetailArtistHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_detail_artist_header is invalid. Received: " + tag);
          }
          // Codes 332 to 336 are all built from the view alone, including
          // UserDetailHeaderBindingImpl at 333.
          case  LAYOUT_USERDETAILEDITBUTTON: {
            if ("layout/user_detail_edit_button_0".equals(tag)) {
              return new UserDetailEditButtonBinding(view);
            }
            throw new IllegalArgumentException("The tag for user_detail_edit_button is invalid. Received: " + tag);
          }
          case  LAYOUT_USERDETAILHEADER: {
            if ("layout/user_detail_header_0".equals(tag)) {
              return new UserDetailHeaderBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for user_detail_header is invalid. Received: " + tag);
          }
          case  LAYOUT_USEREDITACCOUNT: {
            if ("layout/user_edit_account_0".equals(tag)) {
              return new UserEditAccountBinding(view);
            }
            throw new IllegalArgumentException("The tag for user_edit_account is invalid. Received: " + tag);
          }
          case  LAYOUT_USEREDITIDENTITY: {
            if ("layout/user_edit_identity_0".equals(tag)) {
              return new UserEditIdentityBinding(view);
            }
            throw new IllegalArgumentException("The tag for user_edit_identity is invalid. Received: " + tag);
          }
          case  LAYOUT_USEREDITIMAGE: {
            if ("layout/user_edit_image_0".equals(tag)) {
              return new UserEditImageBinding(view);
            }
            throw new IllegalArgumentException("The tag for user_edit_image is invalid. Received: " + tag);
          }
          case  LAYOUT_USEREDITSPACE: {
            if ("layout/user_edit_space_0".equals(tag)) {
              return new UserEditSpaceBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_edit_space is invalid. Received: " + tag);
          }
          case  LAYOUT_USEREDITTEXT: {
            if ("layout/user_edit_text_0".equals(tag)) {
              return new UserEditTextBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_edit_text is invalid. Received: " + tag);
          }
          case  LAYOUT_USERIDENTIFIEREDITBUTTON: {
            if ("layout/user_identifier_edit_button_0".equals(tag)) {
              return new UserIdentifierEditButtonBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_identifier_edit_button is invalid. Received: " + tag);
          }
          case  LAYOUT_USERIDENTIFIERSECTION: {
            if ("layout/user_identifier_section_0".equals(tag)) {
              return new UserIdentifierSectionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_identifier_section is invalid. Received: " + tag);
          }
          case  LAYOUT_USERIDENTIFIERVALUE: {
            if ("layout/user_identifier_value_0".equals(tag)) {
              return new UserIdentifierValueBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_identifier_value is invalid. Received: " + tag);
          }
          // Code 342 closes the name-ordered run and is the last case of this switch.
          case  LAYOUT_USERLISTUSERPROFILE: {
            if ("layout/user_list_user_profile_0".equals(tag)) {
              return new UserListUserProfileBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_list_user_profile is invalid. Received: " + tag);
          }
        }
        // Reached only when the code falls in 301 to 400 but has no case above. With the codes
        // registered in the static block, no such code exists, and binding is then returned as
        // null.
        break;
      }
    }
    // Also reached for an id that is not registered, and for a code of 401 or more, which no block
    // label covers.
    return binding;
  }

  /**
   * Builds bindings for codes 1 to 50. getDataBinder calls it only after checking that the tag is
   * non-null and that (code-1)/50 = 0. If it is called directly with a null tag, the matching case
   * throws IllegalArgumentException ending in Received: null, because a string literal never
   * equals null. Nine of its fifty cases build the binding from the view alone.
   */
  public static ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // This first case sets the pattern that every case follows: compare the tag with the exact
      // layout/<name>_0 string, construct on a match, and otherwise throw. No case falls through
      // to the next one.
      case  LAYOUT_ACTIVITYFESPLIMAIN: {
        if ("layout/activity_fespli_main_0".equals(tag)) {
          return new MainBinding(view);
        }
        // A tag that is not a String, or is any other string, never equals the literal and lands
        // here, so no binding is built from a mismatched view.
        throw new IllegalArgumentException("The tag for activity_fespli_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ADMISSIONCOMPLETIONHEADER: {
        if ("layout/admission_completion_header_0".equals(tag)) {
          return new AdmissionCompletionHeaderBinding(view);
        }
        throw new IllegalArgumentException("The tag for admission_completion_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ADMISSIONCOMPLETIONIMAGE: {
        if ("layout/admission_completion_image_0".equals(tag)) {
          return new AdmissionCompletionImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for admission_completion_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ADMISSIONCOMPLETIONINFO: {
        if ("layout/admission_completion_info_0".equals(tag)) {
          return new AdmissionCompletionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for admission_completion_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ADMISSIONREGISTRATIONACTION: {
        if ("layout/admission_registration_action_0".equals(tag)) {
          return new AdmissionRegistrationActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for admission_registration_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ADMISSIONREGISTRATIONITEM: {
        if ("layout/admission_registration_item_0".equals(tag)) {
          return new AdmissionRegistrationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for admission_registration_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AREATICKET: {
        if ("layout/area_ticket_0".equals(tag)) {
          return new AreaTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for area_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTISTDETAILDESCRIPTION: {
        if ("layout/artist_detail_description_0".equals(tag)) {
          return new ArtistDetailDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for artist_detail_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTISTDETAILLINK: {
        if ("layout/artist_detail_link_0".equals(tag)) {
          return new ArtistDetailLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for artist_detail_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTISTDETAILRELATEDARTISTS: {
        if ("layout/artist_detail_related_artists_0".equals(tag)) {
          return new ArtistDetailRelatedArtistsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for artist_detail_related_artists is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTISTDETAILRESERVATIONTIMETABLECELL: {
        if ("layout/artist_detail_reservation_timetable_cell_0".equals(tag)) {
          return new ArtistDetailReservationTimetableCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for artist_detail_reservation_timetable_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTISTDETAILSECTIONHEADER: {
        if ("layout/artist_detail_section_header_0".equals(tag)) {
          return new ArtistDetailSectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for artist_detail_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTISTDETAILTIMETABLECELL: {
        if ("layout/artist_detail_timetable_cell_0".equals(tag)) {
          return new ArtistDetailTimetableCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for artist_detail_timetable_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTISTDETAILVIDEOITEM: {
        if ("layout/artist_detail_video_item_0".equals(tag)) {
          return new ArtistDetailVideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for artist_detail_video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTISTDETAILVIDEOS: {
        if ("layout/artist_detail_videos_0".equals(tag)) {
          return new ArtistDetailVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for artist_detail_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNERVIEW: {
        if ("layout/banner_view_0".equals(tag)) {
          return new BannerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKPASSHEADER: {
        if ("layout/block_pass_header_0".equals(tag)) {
          return new BlockPassHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for block_pass_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTACCOUNT: {
        if ("layout/cart_account_0".equals(tag)) {
          return new CartAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_account is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTACCOUNTACTION: {
        if ("layout/cart_account_action_0".equals(tag)) {
          return new CartAccountActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_account_action is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTCUSTOMER: {
        if ("layout/cart_customer_0".equals(tag)) {
          return new CartCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTITEM: {
        if ("layout/cart_item_0".equals(tag)) {
          return new CartItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTPAYMENT: {
        if ("layout/cart_payment_0".equals(tag)) {
          return new CartPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_payment is invalid. Received: " + tag);
      }
      // cart_pickup_date, cart_space and cart_total_price are constructed from the view alone, so
      // this method's component argument is unused for all three.
      case  LAYOUT_CARTPICKUPDATE: {
        if ("layout/cart_pickup_date_0".equals(tag)) {
          return new CartPickupDateBinding(view);
        }
        throw new IllegalArgumentException("The tag for cart_pickup_date is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTSPACE: {
        if ("layout/cart_space_0".equals(tag)) {
          return new CartSpaceBinding(view);
        }
        throw new IllegalArgumentException("The tag for cart_space is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTTOTALPRICE: {
        if ("layout/cart_total_price_0".equals(tag)) {
          return new CartTotalPriceBinding(view);
        }
        throw new IllegalArgumentException("The tag for cart_total_price is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOICEHEADER: {
        if ("layout/choice_header_0".equals(tag)) {
          return new ChoiceHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for choice_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOICEITEM: {
        if ("layout/choice_item_0".equals(tag)) {
          return new ChoiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for choice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADMISSIONCOMPLETION: {
        if ("layout/fragment_admission_completion_0".equals(tag)) {
          return new FragmentAdmissionCompletionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admission_completion is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADMISSIONREGISTRATION: {
        if ("layout/fragment_admission_registration_0".equals(tag)) {
          return new FragmentAdmissionRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admission_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAGREEMENT: {
        if ("layout/fragment_agreement_0".equals(tag)) {
          return new FragmentAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLPHOTO: {
        if ("layout/fragment_all_photo_0".equals(tag)) {
          return new FragmentAllPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_photo is invalid. Received: " + tag);
      }
      // Cases 32 to 35 form the second run in this helper whose bindings take only the view.
      case  LAYOUT_FRAGMENTARTISTDETAIL: {
        if ("layout/fragment_artist_detail_0".equals(tag)) {
          return new FragmentArtistDetailBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_artist_detail is invalid. Received: " + tag);
      }
      // The tag and the message use fragment_artist_merch, while the class built is
      // FragmentRenriDorBinding. The tag string, not the class, is what must match the layout.
      case  LAYOUT_FRAGMENTARTISTMERCH: {
        if ("layout/fragment_artist_merch_0".equals(tag)) {
          return new FragmentRenriDorBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_artist_merch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCART: {
        if ("layout/fragment_cart_0".equals(tag)) {
          return new FragmentCartBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOICE: {
        if ("layout/fragment_choice_0".equals(tag)) {
          return new FragmentChoiceBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOICEDIALOG: {
        if ("layout/fragment_choice_dialog_0".equals(tag)) {
          return new FragmentChoiceDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choice_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONGESTIONS: {
        if ("layout/fragment_congestions_0".equals(tag)) {
          return new FragmentCongestionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_congestions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMERINFO: {
        if ("layout/fragment_customer_info_0".equals(tag)) {
          return new FragmentCustomerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMAILSIGNIN: {
        if ("layout/fragment_email_signin_0".equals(tag)) {
          return new FragmentEmailSigninBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_signin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEDERATIONSIGNIN: {
        if ("layout/fragment_federation_signin_0".equals(tag)) {
          return new FragmentFederationSigninBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_federation_signin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELP: {
        if ("layout/fragment_help_0".equals(tag)) {
          return new FragmentHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPLIST: {
        if ("layout/fragment_help_list_0".equals(tag)) {
          return new FragmentHelpListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        // Example: passing fragment_home's id with a root view tagged layout/cart_item_0 reaches
        // code 43 and throws here with Received: layout/cart_item_0.
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGEVIEWER: {
        if ("layout/fragment_image_viewer_0".equals(tag)) {
          return new FragmentImageViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFO: {
        if ("layout/fragment_info_0".equals(tag)) {
          return new FragmentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTRODUCTION: {
        if ("layout/fragment_introduction_0".equals(tag)) {
          return new FragmentIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLINEUP: {
        if ("layout/fragment_lineup_0".equals(tag)) {
          return new FragmentLineupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lineup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAP: {
        if ("layout/fragment_map_0".equals(tag)) {
          return new FragmentMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDIALIST: {
        if ("layout/fragment_media_list_0".equals(tag)) {
          return new FragmentMediaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDICALQUESTIONNAIRE: {
        if ("layout/fragment_medical_questionnaire_0".equals(tag)) {
          return new FragmentMedicalQuestionnaireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_medical_questionnaire is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 1 to 50, because each case inside the range returns or
    // throws.
    return null;
  }

  /**
   * Builds bindings for codes 51 to 100. getDataBinder reaches it when (code-1)/50 = 1; for
   * example fragment_qr_scanner at 72 gives 71/50 = 1. It follows the compare, construct or throw
   * pattern of bindLayouts1To50, and six of its cases take only the view.
   */
  public static ViewDataBinding bindLayouts51To100(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Code 51 is the lowest code this helper accepts, since (51-1)/50 = 1.
      case  LAYOUT_FRAGMENTMERCHDETAIL: {
        if ("layout/fragment_merch_detail_0".equals(tag)) {
          return new FragmentMerchDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merch_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMERCHORDER: {
        if ("layout/fragment_merch_order_0".equals(tag)) {
          return new FragmentMerchOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merch_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMERCHORDERABLEDIALOG: {
        if ("layout/fragment_merch_orderable_dialog_0".equals(tag)) {
          return new FragmentMerchOrderableDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merch_orderable_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMERCHES: {
        if ("layout/fragment_merches_0".equals(tag)) {
          return new FragmentMerchesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merches is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPAGE: {
        if ("layout/fragment_my_page_0".equals(tag)) {
          return new FragmentMyPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYTICKETS: {
        if ("layout/fragment_my_tickets_0".equals(tag)) {
          return new FragmentMyTicketsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_tickets is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYTIMETABLE: {
        if ("layout/fragment_my_timetable_0".equals(tag)) {
          return new FragmentMyTimetableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_timetable is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVIGATIONDIALOG: {
        if ("layout/fragment_navigation_dialog_0".equals(tag)) {
          return new FragmentNavigationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_navigation_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSDETAIL: {
        if ("layout/fragment_news_detail_0".equals(tag)) {
          return new FragmentNewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSLIST: {
        if ("layout/fragment_news_list_0".equals(tag)) {
          return new FragmentNewsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONLIST: {
        if ("layout/fragment_notification_list_0".equals(tag)) {
          return new FragmentNotificationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERCOMPLETE: {
        if ("layout/fragment_order_complete_0".equals(tag)) {
          return new FragmentOrderCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARTYDETAIL: {
        if ("layout/fragment_party_detail_0".equals(tag)) {
          return new FragmentPartyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_party_detail is invalid. Received: " + tag);
      }
      // Codes 64 and 65 build from the view alone, between cases that pass the component.
      case  LAYOUT_FRAGMENTPARTYDETAILDIALOG: {
        if ("layout/fragment_party_detail_dialog_0".equals(tag)) {
          return new FragmentPartyDetailDialogBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_party_detail_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARTYINVITATION: {
        if ("layout/fragment_party_invitation_0".equals(tag)) {
          return new FragmentPartyInvitationBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_party_invitation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHOTO: {
        if ("layout/fragment_photo_0".equals(tag)) {
          return new FragmentPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
      }
      // The fragment_photo_cart tag yields FragmentVelsaRixBindingImpl. The photo_cart layout
      // itself, code 200, is handled in bindLayouts151To200.
      case  LAYOUT_FRAGMENTPHOTOCART: {
        if ("layout/fragment_photo_cart_0".equals(tag)) {
          return new FragmentVelsaRixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHOTODETAIL: {
        if ("layout/fragment_photo_detail_0".equals(tag)) {
          return new FragmentPhotoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYLISTMAKERRESULT: {
        if ("layout/fragment_playlist_maker_result_0".equals(tag)) {
          return new FragmentPlaylistMakerResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_playlist_maker_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTLIST: {
        if ("layout/fragment_product_list_0".equals(tag)) {
          return new FragmentProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASEDPHOTO: {
        if ("layout/fragment_purchased_photo_0".equals(tag)) {
          return new FragmentPurchasedPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchased_photo is invalid. Received: " + tag);
      }
      // fragment_qr_scanner's binding is QrScannerBinding, which takes only the view.
      case  LAYOUT_FRAGMENTQRSCANNER: {
        if ("layout/fragment_qr_scanner_0".equals(tag)) {
          return new QrScannerBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_scanner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIRE: {
        if ("layout/fragment_questionnaire_0".equals(tag)) {
          return new FragmentQuestionnaireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIREAGREEMENT: {
        if ("layout/fragment_questionnaire_agreement_0".equals(tag)) {
          return new FragmentQuestionnaireAgreementBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIREANSWERS: {
        if ("layout/fragment_questionnaire_answers_0".equals(tag)) {
          return new FragmentQuestionnaireAnswersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_answers is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIRECHOICEDIALOG: {
        if ("layout/fragment_questionnaire_choice_dialog_0".equals(tag)) {
          return new FragmentQuestionnaireChoiceDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_choice_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIRECONFIRM: {
        if ("layout/fragment_questionnaire_confirm_0".equals(tag)) {
          return new FragmentQuestionnaireConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIREDESCRIPTION: {
        if ("layout/fragment_questionnaire_description_0".equals(tag)) {
          return new FragmentQuestionnaireDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_description is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIREIMAGE: {
        if ("layout/fragment_questionnaire_image_0".equals(tag)) {
          return new FragmentQuestionnaireImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIREIMAGECAMERA: {
        if ("layout/fragment_questionnaire_image_camera_0".equals(tag)) {
          return new FragmentQuestionnaireImageCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_image_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIREIMAGECAMERADIALOG: {
        if ("layout/fragment_questionnaire_image_camera_dialog_0".equals(tag)) {
          return new FragmentQuestionnaireImageCameraDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_image_camera_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIREIMAGECONFIRM: {
        if ("layout/fragment_questionnaire_image_confirm_0".equals(tag)) {
          return new FragmentQuestionnaireImageConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_image_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIREIMAGEINSTRUCTION: {
        if ("layout/fragment_questionnaire_image_instruction_0".equals(tag)) {
          return new FragmentQuestionnaireImageInstructionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_image_instruction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIREINPUT: {
        if ("layout/fragment_questionnaire_input_0".equals(tag)) {
          return new FragmentQuestionnaireInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIREMEDICAL: {
        if ("layout/fragment_questionnaire_medical_0".equals(tag)) {
          return new FragmentQuestionnaireMedicalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_medical is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIREPERSONALINFO: {
        if ("layout/fragment_questionnaire_personal_info_0".equals(tag)) {
          return new FragmentQuestionnairePersonalInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_personal_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIRERESULT: {
        if ("layout/fragment_questionnaire_result_0".equals(tag)) {
          return new FragmentQuestionnaireResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIRESURVEY: {
        if ("layout/fragment_questionnaire_survey_0".equals(tag)) {
          return new FragmentQuestionnaireSurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_survey is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIRESURVEYCOMPLETE: {
        if ("layout/fragment_questionnaire_survey_complete_0".equals(tag)) {
          return new FragmentQuestionnaireSurveyCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_survey_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATION: {
        if ("layout/fragment_registration_0".equals(tag)) {
          return new FragmentRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONDATES: {
        if ("layout/fragment_reservation_dates_0".equals(tag)) {
          return new FragmentReservationDatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_dates is invalid. Received: " + tag);
      }
      // fragment_reservation_order and fragment_reservation_order_batch, codes 92 and 93, are both
      // built from the view alone.
      case  LAYOUT_FRAGMENTRESERVATIONORDER: {
        if ("layout/fragment_reservation_order_0".equals(tag)) {
          return new FragmentReservationOrderBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONORDERBATCH: {
        if ("layout/fragment_reservation_order_batch_0".equals(tag)) {
          return new FragmentReservationOrderBatchBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_order_batch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONORDERDETAIL: {
        if ("layout/fragment_reservation_order_detail_0".equals(tag)) {
          return new FragmentReservationOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONORDERPAYMENT: {
        if ("layout/fragment_reservation_order_payment_0".equals(tag)) {
          return new FragmentReservationOrderPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_order_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONORDERABLEPICKER: {
        if ("layout/fragment_reservation_orderable_picker_0".equals(tag)) {
          return new FragmentReservationOrderablePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_orderable_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONSPACE: {
        if ("layout/fragment_reservation_space_0".equals(tag)) {
          return new FragmentReservationSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_space is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONSPACEORDERBATCH: {
        if ("layout/fragment_reservation_space_order_batch_0".equals(tag)) {
          return new FragmentReservationSpaceOrderBatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_space_order_batch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONSPACEORDERCOMPLETE: {
        if ("layout/fragment_reservation_space_order_complete_0".equals(tag)) {
          return new FragmentReservationSpaceOrderCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_space_order_complete is invalid. Received: " + tag);
      }
      // Code 100 is the highest code this helper accepts.
      case  LAYOUT_FRAGMENTRESERVATIONWALKTHROUGH: {
        if ("layout/fragment_reservation_walkthrough_0".equals(tag)) {
          return new FragmentReservationWalkthroughBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_walkthrough is invalid. Received: " + tag);
      }
    }
    // A code outside 51 to 100 ends here with null.
    return null;
  }

  /**
   * Builds bindings for codes 101 to 150, block 2; for example fragment_timetable at 126 gives
   * 125/50 = 2. Twelve of its fifty cases build the binding from the view alone. A code outside
   * the range matches no case and returns null.
   */
  public static ViewDataBinding bindLayouts101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Code 101 is the lowest code this helper accepts.
      case  LAYOUT_FRAGMENTRESERVATIONS: {
        if ("layout/fragment_reservations_0".equals(tag)) {
          return new FragmentReservationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservations is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPCART: {
        if ("layout/fragment_shop_cart_0".equals(tag)) {
          return new FragmentShopCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPDETAIL: {
        if ("layout/fragment_shop_detail_0".equals(tag)) {
          return new FragmentShopDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPLIST: {
        if ("layout/fragment_shop_list_0".equals(tag)) {
          return new FragmentShopListBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPORDER: {
        if ("layout/fragment_shop_order_0".equals(tag)) {
          return new FragmentShopOrderBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNIN: {
        if ("layout/fragment_signin_0".equals(tag)) {
          return new FragmentSigninBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECIALNEWSDETAIL: {
        if ("layout/fragment_special_news_detail_0".equals(tag)) {
          return new FragmentSpecialNewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_news_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPOTCATEGORIES: {
        if ("layout/fragment_spot_categories_0".equals(tag)) {
          return new FragmentSpotCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spot_categories is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPOTDETAIL: {
        if ("layout/fragment_spot_detail_0".equals(tag)) {
          return new FragmentSpotDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spot_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETBUNDLE: {
        if ("layout/fragment_ticket_bundle_0".equals(tag)) {
          return new FragmentTicketBundleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_bundle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETDETAIL: {
        if ("layout/fragment_ticket_detail_0".equals(tag)) {
          return new FragmentTicketDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETORDER: {
        if ("layout/fragment_ticket_order_0".equals(tag)) {
          return new FragmentTicketOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETORDERCONFIRM: {
        if ("layout/fragment_ticket_order_confirm_0".equals(tag)) {
          return new FragmentTicketOrderConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_order_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETORDERDETAIL: {
        if ("layout/fragment_ticket_order_detail_0".equals(tag)) {
          return new FragmentTicketOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETORDERPAYMENT: {
        if ("layout/fragment_ticket_order_payment_0".equals(tag)) {
          return new FragmentTicketOrderPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_order_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETORDERABLEDETAIL: {
        if ("layout/fragment_ticket_orderable_detail_0".equals(tag)) {
          return new FragmentTicketOrderableDetailBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_orderable_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETORDERABLES: {
        if ("layout/fragment_ticket_orderables_0".equals(tag)) {
          return new FragmentTicketOrderablesBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_orderables is invalid. Received: " + tag);
      }
      // fragment_ticket_picker's tag yields FragmentPelviTecBindingImpl. The ticket_picker_footer
      // and ticket_picker_header cases in getDataBinder likewise build PelviTec classes.
      case  LAYOUT_FRAGMENTTICKETPICKER: {
        if ("layout/fragment_ticket_picker_0".equals(tag)) {
          return new FragmentPelviTecBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_picker is invalid. Received: " + tag);
      }
      // The three fragment_ticket_registration layouts, codes 120 to 122, build FragmentDrareLio
      // classes. Only the tickets layout at 122 drops the component.
      case  LAYOUT_FRAGMENTTICKETREGISTRATION: {
        if ("layout/fragment_ticket_registration_0".equals(tag)) {
          return new FragmentDrareLioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETREGISTRATIONAUTH: {
        if ("layout/fragment_ticket_registration_auth_0".equals(tag)) {
          return new FragmentDrareLioAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_registration_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETREGISTRATIONTICKETS: {
        if ("layout/fragment_ticket_registration_tickets_0".equals(tag)) {
          return new FragmentDrareLioTicketsBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_registration_tickets is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETRESERVATIONORDERS: {
        if ("layout/fragment_ticket_reservation_orders_0".equals(tag)) {
          return new FragmentTicketReservationOrdersBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_reservation_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETTRANSFER: {
        if ("layout/fragment_ticket_transfer_0".equals(tag)) {
          return new FragmentTicketTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_transfer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETTRANSFERACCEPT: {
        if ("layout/fragment_ticket_transfer_accept_0".equals(tag)) {
          return new FragmentTicketTransferAcceptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_transfer_accept is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMETABLE: {
        if ("layout/fragment_timetable_0".equals(tag)) {
          return new FragmentTimetableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timetable is invalid. Received: " + tag);
      }
      // Codes 127 to 131, the fragment_user_ screens from account to list, are all constructed
      // from the view alone.
      case  LAYOUT_FRAGMENTUSERACCOUNT: {
        if ("layout/fragment_user_account_0".equals(tag)) {
          return new FragmentUserAccountBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDETAIL: {
        if ("layout/fragment_user_detail_0".equals(tag)) {
          return new FragmentUserDetailBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEREDIT: {
        if ("layout/fragment_user_edit_0".equals(tag)) {
          return new FragmentUserEditBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERIDENTIFIER: {
        if ("layout/fragment_user_identifier_0".equals(tag)) {
          return new FragmentUserIdentifierBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_identifier is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERLIST: {
        if ("layout/fragment_user_list_0".equals(tag)) {
          return new FragmentUserListBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERREGISTRATION: {
        if ("layout/fragment_user_registration_0".equals(tag)) {
          return new FragmentUserRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSPOTEDIT: {
        if ("layout/fragment_user_spot_edit_0".equals(tag)) {
          return new FragmentUserSpotEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_spot_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERVERIFICATION: {
        if ("layout/fragment_user_verification_0".equals(tag)) {
          return new FragmentUserVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERVERIFICATIONCONFIRM: {
        if ("layout/fragment_user_verification_confirm_0".equals(tag)) {
          return new FragmentUserVerificationConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_verification_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALKTHROUGH: {
        if ("layout/fragment_walkthrough_0".equals(tag)) {
          return new FragmentWalkthroughBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_walkthrough is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBANNERCAROUSEL: {
        if ("layout/home_banner_carousel_0".equals(tag)) {
          return new HomeBannerCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_banner_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBANNERS: {
        if ("layout/home_banners_0".equals(tag)) {
          return new HomeBannersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_banners is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECONGESTION: {
        if ("layout/home_congestion_0".equals(tag)) {
          return new HomeCongestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_congestion is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEHEADLINE: {
        if ("layout/home_headline_0".equals(tag)) {
          return new HomeHeadlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_headline is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMEDIA: {
        if ("layout/home_media_0".equals(tag)) {
          return new HomeMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_media is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMENUITEM: {
        if ("layout/home_menu_item_0".equals(tag)) {
          return new HomeMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMERCH: {
        if ("layout/home_merch_0".equals(tag)) {
          return new HomeMerchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_merch is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMENEWS: {
        if ("layout/home_news_0".equals(tag)) {
          return new HomeNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_news is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMENEWSITEM: {
        if ("layout/home_news_item_0".equals(tag)) {
          return new HomeNewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_news_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMENOTICEBOARD: {
        if ("layout/home_notice_board_0".equals(tag)) {
          return new HomeNoticeBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_notice_board is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPHOTO: {
        if ("layout/home_photo_0".equals(tag)) {
          return new HomePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESHOP: {
        if ("layout/home_shop_0".equals(tag)) {
          return new HomeShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESOCIALBANNERS: {
        if ("layout/home_social_banners_0".equals(tag)) {
          return new HomeSocialBannersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_social_banners is invalid. Received: " + tag);
      }
      // Code 150 is the last case here. The next layout by name, id_ticket, starts
      // bindLayouts151To200.
      case  LAYOUT_HOMESPONSORBANNERS: {
        if ("layout/home_sponsor_banners_0".equals(tag)) {
          return new HomeSponsorBannersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_sponsor_banners is invalid. Received: " + tag);
      }
    }
    // A code outside 101 to 150 ends here with null.
    return null;
  }

  /**
   * Builds bindings for codes 151 to 200, block 3. Fourteen of its cases take only the view, and
   * one, map_featured_spot_category_menu_item, takes a View array. A code outside the range
   * returns null.
   */
  public static ViewDataBinding bindLayouts151To200(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Code 151 is the lowest code this helper accepts.
      case  LAYOUT_IDTICKET: {
        if ("layout/id_ticket_0".equals(tag)) {
          return new IdTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for id_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_IDTICKETHEADER: {
        if ("layout/id_ticket_header_0".equals(tag)) {
          return new IdTicketHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for id_ticket_header is invalid. Received: " + tag);
      }
      case  LAYOUT_IDTICKETSECTIONHEADER: {
        if ("layout/id_ticket_section_header_0".equals(tag)) {
          return new IdTicketSectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for id_ticket_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_INTRODUCTIONITEM: {
        if ("layout/introduction_item_0".equals(tag)) {
          return new IntroductionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for introduction_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LINEUPRECOMMENDEDARTISTS: {
        if ("layout/lineup_recommended_artists_0".equals(tag)) {
          return new LineupRecommendedArtistsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lineup_recommended_artists is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTPRICECELL: {
        if ("layout/list_price_cell_0".equals(tag)) {
          return new ListPriceCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_price_cell is invalid. Received: " + tag);
      }
      // map_featured_spot_category_menu_item's binding takes View[], so a one-element array is
      // made here. The View[] overload of getDataBinder passes the caller's array unchanged.
      case  LAYOUT_MAPFEATUREDSPOTCATEGORYMENUITEM: {
        if ("layout/map_featured_spot_category_menu_item_0".equals(tag)) {
          return new MapFeaturedSpotCategoryMenuItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for map_featured_spot_category_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPMENUSACTION: {
        if ("layout/map_menus_action_0".equals(tag)) {
          return new MapMenusActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_menus_action is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPMENUSCELL: {
        if ("layout/map_menus_cell_0".equals(tag)) {
          return new MapMenusCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_menus_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPMENUSDESCRIPTION: {
        if ("layout/map_menus_description_0".equals(tag)) {
          return new MapMenusDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_menus_description is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPMENUSMY: {
        if ("layout/map_menus_my_0".equals(tag)) {
          return new MapMenusMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_menus_my is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPMENUSSECTIONHEADER: {
        if ("layout/map_menus_section_header_0".equals(tag)) {
          return new MapMenusSectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_menus_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDIALISTITEM: {
        if ("layout/media_list_item_0".equals(tag)) {
          return new MediaListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for media_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MERCHORDERADDRESS: {
        if ("layout/merch_order_address_0".equals(tag)) {
          return new MerchOrderAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for merch_order_address is invalid. Received: " + tag);
      }
      case  LAYOUT_MERCHORDERCAROUSELBANNER: {
        if ("layout/merch_order_carousel_banner_0".equals(tag)) {
          return new MerchOrderCarouselBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for merch_order_carousel_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_MERCHORDERCAROUSELITEM: {
        if ("layout/merch_order_carousel_item_0".equals(tag)) {
          return new MerchOrderCarouselItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for merch_order_carousel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MERCHORDERHEADER: {
        if ("layout/merch_order_header_0".equals(tag)) {
          return new MerchOrderHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for merch_order_header is invalid. Received: " + tag);
      }
      // Codes 168 to 172, the merch order item, space and total price layouts and
      // merch_orderable_cell, take only the view.
      case  LAYOUT_MERCHORDERITEMCELL: {
        if ("layout/merch_order_item_cell_0".equals(tag)) {
          return new MerchOrderItemCellBinding(view);
        }
        throw new IllegalArgumentException("The tag for merch_order_item_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_MERCHORDERITEMSECTION: {
        if ("layout/merch_order_item_section_0".equals(tag)) {
          return new MerchOrderItemSectionBinding(view);
        }
        throw new IllegalArgumentException("The tag for merch_order_item_section is invalid. Received: " + tag);
      }
      case  LAYOUT_MERCHORDERSPACE: {
        if ("layout/merch_order_space_0".equals(tag)) {
          return new MerchOrderSpaceBinding(view);
        }
        throw new IllegalArgumentException("The tag for merch_order_space is invalid. Received: " + tag);
      }
      case  LAYOUT_MERCHORDERTOTALPRICE: {
        if ("layout/merch_order_total_price_0".equals(tag)) {
          return new MerchOrderTotalPriceBinding(view);
        }
        throw new IllegalArgumentException("The tag for merch_order_total_price is invalid. Received: " + tag);
      }
      case  LAYOUT_MERCHORDERABLECELL: {
        if ("layout/merch_orderable_cell_0".equals(tag)) {
          return new MerchOrderableCellBinding(view);
        }
        throw new IllegalArgumentException("The tag for merch_orderable_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_MERCHORDERABLESPACE: {
        if ("layout/merch_orderable_space_0".equals(tag)) {
          return new MerchOrderableSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for merch_orderable_space is invalid. Received: " + tag);
      }
      case  LAYOUT_MERCHORDERABLEVARIATIONSECTION: {
        if ("layout/merch_orderable_variation_section_0".equals(tag)) {
          return new MerchOrderableVariationSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for merch_orderable_variation_section is invalid. Received: " + tag);
      }
      case  LAYOUT_MERCHESITEM: {
        if ("layout/merches_item_0".equals(tag)) {
          return new MerchesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for merches_item is invalid. Received: " + tag);
      }
      // Codes 176 to 181, the my_page_ layouts and my_spots_item, are all built from the view
      // alone.
      case  LAYOUT_MYPAGEDATE: {
        if ("layout/my_page_date_0".equals(tag)) {
          return new MyPageDateBinding(view);
        }
        throw new IllegalArgumentException("The tag for my_page_date is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEDESCRIPTION: {
        if ("layout/my_page_description_0".equals(tag)) {
          return new MyPageDescriptionBinding(view);
        }
        throw new IllegalArgumentException("The tag for my_page_description is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEDIVIDER: {
        if ("layout/my_page_divider_0".equals(tag)) {
          return new MyPageDividerBinding(view);
        }
        throw new IllegalArgumentException("The tag for my_page_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGEHEADER: {
        if ("layout/my_page_header_0".equals(tag)) {
          return new MyPageHeaderBinding(view);
        }
        throw new IllegalArgumentException("The tag for my_page_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPAGETICKET: {
        if ("layout/my_page_ticket_0".equals(tag)) {
          return new MyPageTicketBinding(view);
        }
        throw new IllegalArgumentException("The tag for my_page_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_MYSPOTSITEM: {
        if ("layout/my_spots_item_0".equals(tag)) {
          return new MySpotsItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for my_spots_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MYTICKETSITEM: {
        if ("layout/my_tickets_item_0".equals(tag)) {
          return new MyTicketsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_tickets_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MYTICKETSSECTIONHEADER: {
        if ("layout/my_tickets_section_header_0".equals(tag)) {
          return new MyTicketsSectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_tickets_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_NAMETICKET: {
        if ("layout/name_ticket_0".equals(tag)) {
          return new NameTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for name_ticket is invalid. Received: " + tag);
      }
      // Codes 185 to 187 are built from the view alone.
      case  LAYOUT_NEWSLISTITEM: {
        if ("layout/news_list_item_0".equals(tag)) {
          return new NewsListItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for news_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEBOARDCONGESTION: {
        if ("layout/notice_board_congestion_0".equals(tag)) {
          return new NoticeBoardCongestionBinding(view);
        }
        throw new IllegalArgumentException("The tag for notice_board_congestion is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEBOARDNEWS: {
        if ("layout/notice_board_news_0".equals(tag)) {
          return new NoticeBoardNewsBinding(view);
        }
        throw new IllegalArgumentException("The tag for notice_board_news is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEBOARDNOTICEITEM: {
        if ("layout/notice_board_notice_item_0".equals(tag)) {
          return new NoticeBoardNoticeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_board_notice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEBOARDSECTIONHEADER: {
        if ("layout/notice_board_section_header_0".equals(tag)) {
          return new NoticeBoardSectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_board_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONLISTITEM: {
        if ("layout/notification_list_item_0".equals(tag)) {
          return new NotificationListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTYDETAILFOOTER: {
        if ("layout/party_detail_footer_0".equals(tag)) {
          return new PartyDetailFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for party_detail_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTYDETAILHEADER: {
        if ("layout/party_detail_header_0".equals(tag)) {
          return new PartyDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for party_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTYDETAILITEM: {
        if ("layout/party_detail_item_0".equals(tag)) {
          return new PartyDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for party_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTYDETAILSECTIONHEADER: {
        if ("layout/party_detail_section_header_0".equals(tag)) {
          return new PartyDetailSectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for party_detail_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTYINVITATIONITEM: {
        if ("layout/party_invitation_item_0".equals(tag)) {
          return new PartyInvitationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for party_invitation_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSHEADERFORSPACE: {
        if ("layout/pass_header_for_space_0".equals(tag)) {
          return new PassHeaderForSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pass_header_for_space is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSIMAGE: {
        if ("layout/pass_image_0".equals(tag)) {
          return new PassImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pass_image is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSMESSAGE: {
        if ("layout/pass_message_0".equals(tag)) {
          return new PassMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pass_message is invalid. Received: " + tag);
      }
      case  LAYOUT_PHOTOBANNER: {
        if ("layout/photo_banner_0".equals(tag)) {
          return new PhotoBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_banner is invalid. Received: " + tag);
      }
      // LAYOUT_VELSARIX stands for the photo_cart layout here: both the tag and the message use
      // photo_cart.
      case  LAYOUT_VELSARIX: {
        if ("layout/photo_cart_0".equals(tag)) {
          return new VelsaRixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_cart is invalid. Received: " + tag);
      }
    }
    // A code outside 151 to 200 ends here with null.
    return null;
  }

  /**
   * Builds bindings for codes 201 to 250, block 4. Twenty-nine of its fifty cases build the
   * binding from the view alone, the most of any helper. A code outside the range returns null.
   */
  public static ViewDataBinding bindLayouts201To250(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Code 201 is the lowest code this helper accepts.
      case  LAYOUT_PHOTOCELL: {
        if ("layout/photo_cell_0".equals(tag)) {
          return new PhotoCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_PHOTOMESSAGE: {
        if ("layout/photo_message_0".equals(tag)) {
          return new PhotoMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_message is invalid. Received: " + tag);
      }
      case  LAYOUT_PHOTOSECTION: {
        if ("layout/photo_section_0".equals(tag)) {
          return new PhotoSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_section is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYLISTMAKERPARAMETERCHOICE: {
        if ("layout/playlist_maker_parameter_choice_0".equals(tag)) {
          return new PlaylistMakerParameterChoiceBinding(view);
        }
        throw new IllegalArgumentException("The tag for playlist_maker_parameter_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYLISTMAKERPARAMETERCHOICES: {
        if ("layout/playlist_maker_parameter_choices_0".equals(tag)) {
          return new PlaylistMakerParameterChoicesBinding(view);
        }
        throw new IllegalArgumentException("The tag for playlist_maker_parameter_choices is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYLISTMAKERPARAMETERDESCRIPTION: {
        if ("layout/playlist_maker_parameter_description_0".equals(tag)) {
          return new PlaylistMakerParameterDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playlist_maker_parameter_description is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYLISTMAKERPARAMETERSERVICES: {
        if ("layout/playlist_maker_parameter_services_0".equals(tag)) {
          return new PlaylistMakerParameterServicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playlist_maker_parameter_services is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTLISTCELL: {
        if ("layout/product_list_cell_0".equals(tag)) {
          return new ProductListCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_list_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTLISTHEADER: {
        if ("layout/product_list_header_0".equals(tag)) {
          return new ProductListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_list_header is invalid. Received: " + tag);
      }
      // Codes 210 to 215 all take only the view.
      case  LAYOUT_QUESTIONNAIREAGREEMENTITEM: {
        if ("layout/questionnaire_agreement_item_0".equals(tag)) {
          return new QuestionnaireAgreementItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_agreement_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREANSWERSBUTTON: {
        if ("layout/questionnaire_answers_button_0".equals(tag)) {
          return new QuestionnaireAnswersButtonBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_answers_button is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREANSWERSRESULT: {
        if ("layout/questionnaire_answers_result_0".equals(tag)) {
          return new QuestionnaireAnswersResultBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_answers_result is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREANSWERSSECTION: {
        if ("layout/questionnaire_answers_section_0".equals(tag)) {
          return new QuestionnaireAnswersSectionBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_answers_section is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIRECHOICE: {
        if ("layout/questionnaire_choice_0".equals(tag)) {
          return new QuestionnaireChoiceBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIRECHOICESDIALOG: {
        if ("layout/questionnaire_choices_dialog_0".equals(tag)) {
          return new QuestionnaireChoicesDialogBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_choices_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIRECHOICESINLINE: {
        if ("layout/questionnaire_choices_inline_0".equals(tag)) {
          return new QuestionnaireChoicesInlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_choices_inline is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIRECONFIRMBUTTON: {
        if ("layout/questionnaire_confirm_button_0".equals(tag)) {
          return new QuestionnaireConfirmButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_confirm_button is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIRECONFIRMIDENTITY: {
        if ("layout/questionnaire_confirm_identity_0".equals(tag)) {
          return new QuestionnaireConfirmIdentityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_confirm_identity is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIRECONFIRMNORMAL: {
        if ("layout/questionnaire_confirm_normal_0".equals(tag)) {
          return new QuestionnaireConfirmNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_confirm_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIRECONFIRMTEXTAREA: {
        if ("layout/questionnaire_confirm_textarea_0".equals(tag)) {
          return new QuestionnaireConfirmTextareaBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_confirm_textarea is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIRECONFIRMTEXTFIELD: {
        if ("layout/questionnaire_confirm_textfield_0".equals(tag)) {
          return new QuestionnaireConfirmTextfieldBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_confirm_textfield is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREFOOTER: {
        if ("layout/questionnaire_footer_0".equals(tag)) {
          return new QuestionnaireFooterBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREHEADER: {
        if ("layout/questionnaire_header_0".equals(tag)) {
          return new QuestionnaireHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_header is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREIMAGECONFIRM: {
        if ("layout/questionnaire_image_confirm_0".equals(tag)) {
          return new QuestionnaireImageConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_image_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREIMAGEHEADER: {
        if ("layout/questionnaire_image_header_0".equals(tag)) {
          return new QuestionnaireImageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_image_header is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREIMAGEIMAGE: {
        if ("layout/questionnaire_image_image_0".equals(tag)) {
          return new QuestionnaireImageImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_image_image is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREIMAGEINFO: {
        if ("layout/questionnaire_image_info_0".equals(tag)) {
          return new QuestionnaireImageInfoBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_image_info is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREITEMSELECT: {
        if ("layout/questionnaire_item_select_0".equals(tag)) {
          return new QuestionnaireItemSelectBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_item_select is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREMEDICALCHOICES: {
        if ("layout/questionnaire_medical_choices_0".equals(tag)) {
          return new QuestionnaireMedicalChoicesBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_medical_choices is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREMEDICALHEADER: {
        if ("layout/questionnaire_medical_header_0".equals(tag)) {
          return new QuestionnaireMedicalHeaderBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_medical_header is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREMEDICALHELPERTEXT: {
        if ("layout/questionnaire_medical_helper_text_0".equals(tag)) {
          return new QuestionnaireMedicalHelperTextBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_medical_helper_text is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREMEDICALTEXTFIELD: {
        if ("layout/questionnaire_medical_text_field_0".equals(tag)) {
          return new QuestionnaireMedicalTextFieldBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_medical_text_field is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREMEDICALTITLE: {
        if ("layout/questionnaire_medical_title_0".equals(tag)) {
          return new QuestionnaireMedicalTitleBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_medical_title is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREPERSONALINFOBUTTONITEM: {
        if ("layout/questionnaire_personal_info_button_item_0".equals(tag)) {
          return new QuestionnairePersonalInfoButtonItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_personal_info_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREPERSONALINFOCHECKBOXITEM: {
        if ("layout/questionnaire_personal_info_checkbox_item_0".equals(tag)) {
          return new QuestionnairePersonalInfoCheckboxItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_personal_info_checkbox_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREPERSONALINFOSECTION: {
        if ("layout/questionnaire_personal_info_section_0".equals(tag)) {
          return new QuestionnairePersonalInfoSectionBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_personal_info_section is invalid. Received: " + tag);
      }
      // questionnaire_personal_info_textfield_item is the only personal_info case in this helper
      // that receives the component.
      case  LAYOUT_QUESTIONNAIREPERSONALINFOTEXTFIELDITEM: {
        if ("layout/questionnaire_personal_info_textfield_item_0".equals(tag)) {
          return new QuestionnairePersonalInfoTextfieldItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_personal_info_textfield_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIREPERSONALINFOTITLE: {
        if ("layout/questionnaire_personal_info_title_0".equals(tag)) {
          return new QuestionnairePersonalInfoTitleBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_personal_info_title is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIRETEXTFIELD: {
        if ("layout/questionnaire_text_field_0".equals(tag)) {
          return new QuestionnaireTextFieldBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_text_field is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONNAIRETEXTAREA: {
        if ("layout/questionnaire_textarea_0".equals(tag)) {
          return new QuestionnaireTextareaBinding(view);
        }
        throw new IllegalArgumentException("The tag for questionnaire_textarea is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONDATESHEADER: {
        if ("layout/reservation_dates_header_0".equals(tag)) {
          return new ReservationDatesHeaderBinding(view);
        }
        throw new IllegalArgumentException("The tag for reservation_dates_header is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONDATESITEM: {
        if ("layout/reservation_dates_item_0".equals(tag)) {
          return new ReservationDatesItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for reservation_dates_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONORDERBATCHFOOTER: {
        if ("layout/reservation_order_batch_footer_0".equals(tag)) {
          return new ReservationOrderBatchFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_batch_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONORDERBATCHITEM: {
        if ("layout/reservation_order_batch_item_0".equals(tag)) {
          return new ReservationOrderBatchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_batch_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONORDERBATCHSECTIONHEADER: {
        if ("layout/reservation_order_batch_section_header_0".equals(tag)) {
          return new ReservationOrderBatchSectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_batch_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONORDERPAYMENTCUSTOMER: {
        if ("layout/reservation_order_payment_customer_0".equals(tag)) {
          return new ReservationOrderPaymentCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_payment_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONORDERPAYMENTINFO: {
        if ("layout/reservation_order_payment_info_0".equals(tag)) {
          return new ReservationOrderPaymentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_payment_info is invalid. Received: " + tag);
      }
      // reservation_order_payment_item's tag yields ReservationPaymentBinding, built from the view
      // alone.
      case  LAYOUT_RESERVATIONORDERPAYMENTITEM: {
        if ("layout/reservation_order_payment_item_0".equals(tag)) {
          return new ReservationPaymentBinding(view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_payment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONORDERPAYMENTMETHOD: {
        if ("layout/reservation_order_payment_method_0".equals(tag)) {
          return new ReservationOrderPaymentMethodBinding(view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_payment_method is invalid. Received: " + tag);
      }
      // Code 250 is the last case here. reservation_order_payment_price, at 251, continues in
      // bindLayouts251To300.
      case  LAYOUT_RESERVATIONORDERPAYMENTORDERABLE: {
        if ("layout/reservation_order_payment_orderable_0".equals(tag)) {
          return new ReservationOrderPaymentOrderableBinding(view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_payment_orderable is invalid. Received: " + tag);
      }
    }
    // A code outside 201 to 250 ends here with null.
    return null;
  }

  /**
   * Builds bindings for codes 251 to 300, block 5, the last range handled by a helper method.
   * Fifteen of its cases take only the view. A code outside the range returns null.
   */
  public static ViewDataBinding bindLayouts251To300(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Code 251 is the lowest code this helper accepts.
      case  LAYOUT_RESERVATIONORDERPAYMENTPRICE: {
        if ("layout/reservation_order_payment_price_0".equals(tag)) {
          return new ReservationOrderPaymentPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_payment_price is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONORDERPAYMENTQUANTITY: {
        if ("layout/reservation_order_payment_quantity_0".equals(tag)) {
          return new ReservationOrderPaymentQuantityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_payment_quantity is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONORDERPAYMENTSPACE: {
        if ("layout/reservation_order_payment_space_0".equals(tag)) {
          return new ReservationOrderPaymentSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_order_payment_space is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONSPACEORDERBATCHITEM: {
        if ("layout/reservation_space_order_batch_item_0".equals(tag)) {
          return new ReservationSpaceOrderBatchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_space_order_batch_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONSCATEGORY: {
        if ("layout/reservations_category_0".equals(tag)) {
          return new ReservationsCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservations_category is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONSINFO: {
        if ("layout/reservations_info_0".equals(tag)) {
          return new ReservationsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservations_info is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONSPASS: {
        if ("layout/reservations_pass_0".equals(tag)) {
          return new ReservationsPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservations_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONSRESERVATION: {
        if ("layout/reservations_reservation_0".equals(tag)) {
          return new ReservationsReservationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservations_reservation is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONSSPACE: {
        if ("layout/reservations_space_0".equals(tag)) {
          return new ReservationsSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservations_space is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONSSPACEPASS: {
        if ("layout/reservations_space_pass_0".equals(tag)) {
          return new ReservationsSpacePassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservations_space_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONSTASK: {
        if ("layout/reservations_task_0".equals(tag)) {
          return new ReservationsTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservations_task is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSHEADER: {
        if ("layout/settings_header_0".equals(tag)) {
          return new SettingsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSITEM: {
        if ("layout/settings_item_0".equals(tag)) {
          return new SettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSSWITCHITEM: {
        if ("layout/settings_switch_item_0".equals(tag)) {
          return new SettingsSwitchItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for settings_switch_item is invalid. Received: " + tag);
      }
      // From shop_cart_account at 265 to shop_list_shop_orders at 279, every layout except
      // shop_cart_customer, item and payment (267 to 269) is built from the view alone.
      case  LAYOUT_SHOPCARTACCOUNT: {
        if ("layout/shop_cart_account_0".equals(tag)) {
          return new ShopCartAccountBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_cart_account is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPCARTACCOUNTACTION: {
        if ("layout/shop_cart_account_action_0".equals(tag)) {
          return new ShopCartAccountActionBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_cart_account_action is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPCARTCUSTOMER: {
        if ("layout/shop_cart_customer_0".equals(tag)) {
          return new ShopCartCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_cart_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPCARTITEM: {
        if ("layout/shop_cart_item_0".equals(tag)) {
          return new ShopCartItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_cart_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPCARTPAYMENT: {
        if ("layout/shop_cart_payment_0".equals(tag)) {
          return new ShopCartPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_cart_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPCARTPICKUPDATE: {
        if ("layout/shop_cart_pickup_date_0".equals(tag)) {
          return new ShopCartPickupDateBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_cart_pickup_date is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPCARTSPACE: {
        if ("layout/shop_cart_space_0".equals(tag)) {
          return new ShopCartSpaceBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_cart_space is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPCARTTOTALPRICE: {
        if ("layout/shop_cart_total_price_0".equals(tag)) {
          return new ShopCartTotalPriceBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_cart_total_price is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPDETAILDURATION: {
        if ("layout/shop_detail_duration_0".equals(tag)) {
          return new ShopDetailDurationBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_detail_duration is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPDETAILHEADER: {
        if ("layout/shop_detail_header_0".equals(tag)) {
          return new ShopDetailHeaderBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPDETAILORDERABLE: {
        if ("layout/shop_detail_orderable_0".equals(tag)) {
          return new ShopDetailOrderableBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_detail_orderable is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPDETAILSECTIONHEADER: {
        if ("layout/shop_detail_section_header_0".equals(tag)) {
          return new ShopDetailSectionHeaderBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_detail_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPDETAILSHOPORDERS: {
        if ("layout/shop_detail_shop_orders_0".equals(tag)) {
          return new ShopDetailShopOrdersBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_detail_shop_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPLISTITEM: {
        if ("layout/shop_list_item_0".equals(tag)) {
          return new ShopListItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPLISTSHOPORDERS: {
        if ("layout/shop_list_shop_orders_0".equals(tag)) {
          return new ShopListShopOrdersBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_list_shop_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPORDERCAROUSELBANNER: {
        if ("layout/shop_order_carousel_banner_0".equals(tag)) {
          return new ShopOrderCarouselBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_order_carousel_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPORDERCAROUSELITEM: {
        if ("layout/shop_order_carousel_item_0".equals(tag)) {
          return new ShopOrderCarouselItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_order_carousel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPORDERHEADER: {
        if ("layout/shop_order_header_0".equals(tag)) {
          return new ShopOrderHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_order_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPORDERITEMCELL: {
        if ("layout/shop_order_item_cell_0".equals(tag)) {
          return new ShopOrderItemCellBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_order_item_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPORDERITEMSECTION: {
        if ("layout/shop_order_item_section_0".equals(tag)) {
          return new ShopOrderItemSectionBinding(view);
        }
        throw new IllegalArgumentException("The tag for shop_order_item_section is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPORDERSPACE: {
        if ("layout/shop_order_space_0".equals(tag)) {
          return new ShopOrderSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_order_space is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPORDERTOTALPRICE: {
        if ("layout/shop_order_total_price_0".equals(tag)) {
          return new ShopOrderTotalPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_order_total_price is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLEPASS: {
        if ("layout/simple_pass_0".equals(tag)) {
          return new SimplePassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLETENANTLISTITEM: {
        if ("layout/simple_tenant_list_item_0".equals(tag)) {
          return new SimpleTenantListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_tenant_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLETICKET: {
        if ("layout/simple_ticket_0".equals(tag)) {
          return new SimpleTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLETICKETHEADER: {
        if ("layout/simple_ticket_header_0".equals(tag)) {
          return new SimpleTicketHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_ticket_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SPOTLISTGROUP: {
        if ("layout/spot_list_group_0".equals(tag)) {
          return new SpotListGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_list_group is invalid. Received: " + tag);
      }
      case  LAYOUT_SPOTLISTSECTIONHEADER: {
        if ("layout/spot_list_section_header_0".equals(tag)) {
          return new SpotListSectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_list_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TENANTLISTHEADER: {
        if ("layout/tenant_list_header_0".equals(tag)) {
          return new TenantListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tenant_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETBUNDLEITEM: {
        if ("layout/ticket_bundle_item_0".equals(tag)) {
          return new TicketBundleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_bundle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETDETAILACTIONBUTTONS: {
        if ("layout/ticket_detail_action_buttons_0".equals(tag)) {
          return new TicketDetailActionButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_detail_action_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETDETAILDATEITEM: {
        if ("layout/ticket_detail_date_item_0".equals(tag)) {
          return new TicketDetailDateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_detail_date_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETDETAILDESCRIPTION: {
        if ("layout/ticket_detail_description_0".equals(tag)) {
          return new TicketDetailDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_detail_description is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETDETAILFOOTER: {
        if ("layout/ticket_detail_footer_0".equals(tag)) {
          return new TicketDetailFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_detail_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETDETAILHEADER: {
        if ("layout/ticket_detail_header_0".equals(tag)) {
          return new TicketDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_detail_header is invalid. Received: " + tag);
      }
      // Code 300 is the last case that any helper holds. ticket_detail_section_header, at 301, is
      // in getDataBinder's inline switch.
      case  LAYOUT_TICKETDETAILITEM: {
        if ("layout/ticket_detail_item_0".equals(tag)) {
          return new TicketDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_detail_item is invalid. Received: " + tag);
      }
    }
    // A code outside 251 to 300 ends here with null.
    return null;
  }

  /**
   * Builds the binding for a layout whose root is given as several views. Only
   * map_featured_spot_category_menu_item (157), timetable_stage_cell (324) and timetable_view
   * (325) have cases here. Any other registered code falls through to null rather than throwing,
   * and the tag is taken from the first view alone.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below always exists. A null array
    // is not checked and fails on reading length.
    if(views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload: unregistered ids give 0 and end in null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Only the first view's tag is required. The other views are passed to the constructor
      // without any check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only three layouts have array cases. The single-view overload has a case for every code
      // from 1 to 353, but here every other code leaves the switch and returns null.
      switch(localizedLayoutId) {
        // map_featured_spot_category_menu_item, code 157. bindLayouts151To200 builds the same
        // binding from a one-element array.
        case  LAYOUT_MAPFEATUREDSPOTCATEGORYMENUITEM: {
          if ("layout/map_featured_spot_category_menu_item_0".equals(tag)) {
            return new MapFeaturedSpotCategoryMenuItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for map_featured_spot_category_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMETABLESTAGECELL: {
          if ("layout/timetable_stage_cell_0".equals(tag)) {
            return new TimetableStageCellBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for timetable_stage_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMETABLEVIEW: {
          if ("layout/timetable_view_0".equals(tag)) {
            return new TimetableViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for timetable_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unregistered ids and for registered layouts other than the three above.
    return null;
  }
}
