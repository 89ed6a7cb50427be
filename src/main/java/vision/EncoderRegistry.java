/*
 * Binds value classes to their ValueEncoder singletons on a caller-supplied EncoderConfig.
 * registerEncoders makes 141 registerEncoder calls, each pairing a Class key with one encoder's
 * INSTANCE. The class holds no state, so every config passed in receives the same table. Reading
 * each INSTANCE initializes its encoder class if needed, which runs static blocks such as the
 * FieldDescriptors.build chains, so the first call also pays that setup.
 */
package vision;

import encoderconfig.EncoderConfig;

/**
 * Stateless; the single INSTANCE suffices because registerEncoders reads nothing from the object
 * itself.
 */
public final class EncoderRegistry {
    public static final EncoderRegistry INSTANCE = new EncoderRegistry();

    /**
     * config must be non-null, since its first use is a method call; registrations are made in the
     * order listed.
     */
    public final void registerEncoders(
            EncoderConfig config) {
        // Keys are Class objects, so each binding applies to values whose type is exactly or is
        // matched to that class by EncoderConfig, never to a particular instance.
        config.registerEncoder(FrameInput.class, FrameInputEncoder.INSTANCE);
        config.registerEncoder(ModelInfo.class, ModelInfoEncoder.INSTANCE);
        config.registerEncoder(DetectorOptions.class, DetectorOptionsEncoder.INSTANCE);
        config.registerEncoder(ResultFrame.class, ResultFrameEncoder.INSTANCE);
        config.registerEncoder(ImageBuffer.class, ImageBufferEncoder.INSTANCE);
        config.registerEncoder(FrameBundle.class, FrameBundleEncoder.INSTANCE);
        config.registerEncoder(FrameConfig.class, FrameConfigEncoder.INSTANCE);
        config.registerEncoder(ShopCartBindingBase.class, ShopCartBindingBaseEncoder.INSTANCE);
        // DetectorEncoder, bound here, builds the ten-level field chain numbered 1 to 10.
        config.registerEncoder(DetectorData.class, DetectorEncoder.INSTANCE);
        config.registerEncoder(ModelSpec.class, ModelSpecEncoder.INSTANCE);
        config.registerEncoder(RectSet.class, RectSetEncoder.INSTANCE);
        config.registerEncoder(PointSet.class, PointSetEncoder.INSTANCE);
        config.registerEncoder(ScoreSet.class, ScoreSetEncoder.INSTANCE);
        config.registerEncoder(TextResult.class, TextResultEncoder.INSTANCE);
        config.registerEncoder(ThresholdSet.class, ThresholdSetEncoder.INSTANCE);
        // ResultKey overrides equals and hashCode, but registration keys on ResultKey.class, so
        // those methods are not called here.
        config.registerEncoder(ResultKey.class, ResultKeyEncoder.INSTANCE);
        // The encoder need not carry an Encoder suffix; whatever INSTANCE is passed becomes the
        // handler for BarcodeSet.
        config.registerEncoder(BarcodeSet.class, VelsaRixBindingBase.INSTANCE);
        config.registerEncoder(ColorSpace.class, ColorSpaceEncoder.INSTANCE);
        config.registerEncoder(FaceMetric.class, FaceMetricEncoder.INSTANCE);
        config.registerEncoder(HomeBannersBinding.class, HomeBannersEncoder.INSTANCE);
        config.registerEncoder(ImageFormat.class, ImageFormatEncoder.INSTANCE);
        config.registerEncoder(LabelSet.class, LabelSetEncoder.INSTANCE);
        config.registerEncoder(AnchorSet.class, AnchorSetEncoder.INSTANCE);
        config.registerEncoder(ModelOutput.class, ModelOutputEncoder.INSTANCE);
        config.registerEncoder(Keypoint.class, KeypointEncoder.INSTANCE);
        config.registerEncoder(KeypointGroup.class, KeypointGroupEncoder.INSTANCE);
        config.registerEncoder(DetectionBox.class, DetectionBoxEncoder.INSTANCE);
        // ModelEncoder is a memberless class used here only as a key type, mapped to
        // ModelEncoderEncoder.
        config.registerEncoder(ModelEncoder.class, ModelEncoderEncoder.INSTANCE);
        // FrameKey, like ResultKey, is keyed by its Class object, so its overridden equals and
        // hashCode play no part in this lookup.
        config.registerEncoder(FrameKey.class, FrameKeyEncoder.INSTANCE);
        config.registerEncoder(FrameStats.class, FrameStatsEncoder.INSTANCE);
        config.registerEncoder(LandmarkPair.class, LandmarkPairEncoder.INSTANCE);
        config.registerEncoder(BarcodeInfo.class, BarcodeInfoEncoder.INSTANCE);
        config.registerEncoder(ResultSet.class, ResultSetEncoder.INSTANCE);
        config.registerEncoder(ScoreList.class, ScoreListEncoder.INSTANCE);
        config.registerEncoder(OptionList.class, CameraDialogBindingBase.INSTANCE);
        // ErrorEncoder tags three fields, numbered 1 to 3, for ErrorInfo values.
        config.registerEncoder(ErrorInfo.class, ErrorEncoder.INSTANCE);
        // ImageMetaEncoder builds a five-level field chain for ImageMeta.
        config.registerEncoder(ImageMeta.class, ImageMetaEncoder.INSTANCE);
        // ScoreEncoder uses a single untagged PropertyMaps.put entry for ScoreData.
        config.registerEncoder(ScoreData.class, ScoreEncoder.INSTANCE);
        config.registerEncoder(ModelResult.class, ModelResultEncoder.INSTANCE);
        config.registerEncoder(ModelFile.class, NavigationDialogBindingBase.INSTANCE);
        config.registerEncoder(ModelStats.class, ModelStatsEncoder.INSTANCE);
        config.registerEncoder(ModelRecord.class, ModelRecordEncoder.INSTANCE);
        config.registerEncoder(ModelVersion.class, ModelVersionEncoder.INSTANCE);
        config.registerEncoder(LabelData.class, LabelDataEncoder.INSTANCE);
        // ThresholdEncoder is an empty class acting as a key type here; its values go to
        // ThresholdSpecEncoder.
        config.registerEncoder(ThresholdEncoder.class, ThresholdSpecEncoder.INSTANCE);
        config.registerEncoder(Pose.class, PoseEncoder.INSTANCE);
        config.registerEncoder(Face.class, FaceEncoder.INSTANCE);
        config.registerEncoder(Contour.class, ContourEncoder.INSTANCE);
        config.registerEncoder(Label.class, LabelEncoder.INSTANCE);
        config.registerEncoder(Text.class, TextEncoder.INSTANCE);
        config.registerEncoder(Line.class, LineEncoder.INSTANCE);
        // NamedEncoder, FrameEncoder, PointEncoder and ColorEncoder follow, each bound to the
        // value class whose name it mirrors.
        config.registerEncoder(NamedValue.class, NamedEncoder.INSTANCE);
        config.registerEncoder(FrameValue.class, FrameEncoder.INSTANCE);
        config.registerEncoder(PointValue.class, PointEncoder.INSTANCE);
        config.registerEncoder(ColorValue.class, ColorEncoder.INSTANCE);
        config.registerEncoder(LabelBox.class, LabelBoxEncoder.INSTANCE);
        config.registerEncoder(TextareaFocusListener.class, TextareaFocusListenerEncoder.INSTANCE);
        config.registerEncoder(ItemOption.class, ItemOptionEncoder.INSTANCE);
        config.registerEncoder(SpotDetailItem.class, SpotDetailItemEncoder.INSTANCE);
        config.registerEncoder(ShapeData.class, ShapeDataEncoder.INSTANCE);
        config.registerEncoder(PolygonData.class, PolygonDataEncoder.INSTANCE);
        config.registerEncoder(AdmissionItem.class, OrderRow.INSTANCE);
        config.registerEncoder(ItemType.class, ListenerContract.INSTANCE);
        config.registerEncoder(Batch.class, BatchEncoder.INSTANCE);
        config.registerEncoder(DeepLink.class, DeepLinkEncoder.INSTANCE);
        config.registerEncoder(ImageLoaderKt.class, OrderableListItem.INSTANCE);
        config.registerEncoder(PassListener.class, PassEncoder.INSTANCE);
        config.registerEncoder(SpotEdit.class, SpotEditDialog.INSTANCE);
        config.registerEncoder(BaseTimetableFragment.class, BaseTimetableEncoder.INSTANCE);
        config.registerEncoder(PlaylistMakerAdapterCallback.class, PlaylistMakerEncoder.INSTANCE);
        // RectEncoder, with three tagged fields, handles RectBox values.
        config.registerEncoder(RectBox.class, RectEncoder.INSTANCE);
        // CategoryItem is handled by MetricEncoder, whose chain has four levels.
        config.registerEncoder(CategoryItem.class, MetricEncoder.INSTANCE);
        config.registerEncoder(GroupItem.class, GroupItemEncoder.INSTANCE);
        config.registerEncoder(QuestionnaireDialog.class, ArtistDetailRecyclerBindingBase.INSTANCE);
        config.registerEncoder(SpotFragment.class, SpotFragmentEncoder.INSTANCE);
        config.registerEncoder(TextFocusListener.class, ChoiceRecyclerBindingBase.INSTANCE);
        config.registerEncoder(SpotDetailAdapter.class, SpotDetailAdapterEncoder.INSTANCE);
        config.registerEncoder(QuestionnaireListener.class, QuestionnaireListenerEncoder.INSTANCE);
        config.registerEncoder(ChoiceItem.class, ChoiceItemEncoder.INSTANCE);
        config.registerEncoder(MerchListener.class, MerchListenerEncoder.INSTANCE);
        config.registerEncoder(Invitation.class, InvitationEncoder.INSTANCE);
        // FormatEncoder is an empty key class mapped to FormatSpecEncoder.
        config.registerEncoder(FormatEncoder.class, FormatSpecEncoder.INSTANCE);
        config.registerEncoder(FrameData.class, FrameDataEncoder.INSTANCE);
        config.registerEncoder(Pipeline.class, PipelineEncoder.INSTANCE);
        config.registerEncoder(Session.class, SessionEncoder.INSTANCE);
        config.registerEncoder(Sequence.class, SequenceEncoder.INSTANCE);
        config.registerEncoder(Region.class, RegionEncoder.INSTANCE);
        config.registerEncoder(Tag.class, TagEncoder.INSTANCE);
        // Result goes to ResultValueEncoder; ResultEncoder is a different encoder, bound further
        // down to ErrorCallbacks.
        config.registerEncoder(Result.class, ResultValueEncoder.INSTANCE);
        config.registerEncoder(Track.class, TrackEncoder.INSTANCE);
        config.registerEncoder(RecordEntry.class, ReservationOrderBindingBase.INSTANCE);
        config.registerEncoder(Stroke.class, StrokeEncoder.INSTANCE);
        config.registerEncoder(Bounds.class, BoundsEncoder.INSTANCE);
        config.registerEncoder(Hint.class, HintEncoder.INSTANCE);
        config.registerEncoder(Entity.class, EntityEncoder.INSTANCE);
        // OptionEncoder is an empty key class mapped to NoticeResourceSource.
        config.registerEncoder(OptionEncoder.class, NoticeResourceSource.INSTANCE);
        // StatusEncoder, with three tagged fields, handles StatusInfo.
        config.registerEncoder(StatusInfo.class, StatusEncoder.INSTANCE);
        config.registerEncoder(Mode.class, UserId.INSTANCE);
        // FrameMetaEncoder is an empty key class mapped to FrameMetaRecordEncoder.
        config.registerEncoder(FrameMetaEncoder.class, FrameMetaRecordEncoder.INSTANCE);
        config.registerEncoder(Ticket.class, TicketEncoder.INSTANCE);
        config.registerEncoder(Counter.class, CounterEncoder.INSTANCE);
        config.registerEncoder(Sample.class, SampleEncoder.INSTANCE);
        config.registerEncoder(ShopOrderBindingBase.class, ShopOrderEncoder.INSTANCE);
        config.registerEncoder(Snapshot.class, SnapshotEncoder.INSTANCE);
        config.registerEncoder(Overlay.class, OverlayEncoder.INSTANCE);
        config.registerEncoder(MetaDao.class, CartPaymentBindingBase.INSTANCE);
        config.registerEncoder(Bitmap.class, BitmapEncoder.INSTANCE);
        // ImageEncoder is an empty key class mapped to ImagePixelEncoder.
        config.registerEncoder(ImageEncoder.class, ImagePixelEncoder.INSTANCE);
        config.registerEncoder(Canvas.class, CanvasEncoder.INSTANCE);
        config.registerEncoder(Matrix.class, MatrixEncoder.INSTANCE);
        config.registerEncoder(Marker.class, InfoRecyclerBindingBase.INSTANCE);
        config.registerEncoder(Grid.class, GridEncoder.INSTANCE);
        config.registerEncoder(Cell.class, CellEncoder.INSTANCE);
        config.registerEncoder(Layer.class, LayerEncoder.INSTANCE);
        config.registerEncoder(Mask.class, MaskEncoder.INSTANCE);
        config.registerEncoder(Kernel.class, KernelEncoder.INSTANCE);
        config.registerEncoder(ChoiceInlineListener.class, ChoiceInlineListenerEncoder.INSTANCE);
        config.registerEncoder(InvitationMethod.class, InvitationMethodEncoder.INSTANCE);
        // ClientEncoder's chain has two levels, numbered 1 and 2.
        config.registerEncoder(ClientInfo.class, ClientEncoder.INSTANCE);
        config.registerEncoder(ToolbarRecyclerBinding.class, ToolbarEncoder.INSTANCE);
        // BarcodeEncoder's chain has three levels for BarcodeValue.
        config.registerEncoder(BarcodeValue.class, BarcodeEncoder.INSTANCE);
        // LandmarkEncoder builds a four-level chain for LandmarkData.
        config.registerEncoder(LandmarkData.class, LandmarkEncoder.INSTANCE);
        // Span goes to SpanDataEncoder, while SpanEncoder is bound separately to SingleAdapters;
        // the two must not be swapped.
        config.registerEncoder(Span.class, SpanDataEncoder.INSTANCE);
        config.registerEncoder(AlertBannerBindingBase.class, AlertBannerEncoder.INSTANCE);
        config.registerEncoder(Gradient.class, GradientEncoder.INSTANCE);
        config.registerEncoder(Geometry.class, GeometryEncoder.INSTANCE);
        config.registerEncoder(Mesh.class, MeshEncoder.INSTANCE);
        config.registerEncoder(Sprite.class, SpriteEncoder.INSTANCE);
        config.registerEncoder(Pixel.class, PixelEncoder.INSTANCE);
        config.registerEncoder(Channel.class, ChannelEncoder.INSTANCE);
        config.registerEncoder(Histogram.class, HistogramEncoder.INSTANCE);
        config.registerEncoder(Palette.class, PaletteEncoder.INSTANCE);
        config.registerEncoder(CheckoutFragment.class, CheckoutFragmentEncoder.INSTANCE);
        config.registerEncoder(Basket.class, BasketEncoder.INSTANCE);
        // ConfigEncoder's chain has two levels for ConfigValue.
        config.registerEncoder(ConfigValue.class, ConfigEncoder.INSTANCE);
        config.registerEncoder(MetricValue.class, Page.INSTANCE);
        config.registerEncoder(Quality.class, QualityEncoder.INSTANCE);
        config.registerEncoder(Score.class, ScoreValueEncoder.INSTANCE);
        config.registerEncoder(Threshold.class, ThresholdValueEncoder.INSTANCE);
        // SpanEncoder handles SingleAdapters, not Span.
        config.registerEncoder(SingleAdapters.class, SpanEncoder.INSTANCE);
        // ResultEncoder handles ErrorCallbacks, not Result.
        config.registerEncoder(ErrorCallbacks.class, ResultEncoder.INSTANCE);
    }
}
