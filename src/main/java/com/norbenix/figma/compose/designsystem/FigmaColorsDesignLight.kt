/*
 * Binds each token that FigmaColors declares to one of the shared *Light values, so callers that
 * hold a FigmaColors get a complete token set from this class. Each member is an override val with
 * an initializer and nothing else, so there is no control flow: the referenced value is read once,
 * when an instance is built, and kept in that instance's backing field. Tokens are grouped by
 * prefix (bg, border, icon, multiplayer, text, texton), and many groups repeat the same step
 * ladder. Editing one shared *Light value therefore moves every token bound to it. No initializer
 * reads a token declared here, so reordering the declarations changes nothing.
 */
package com.norbenix.figma.compose.designsystem

/**
 * Each override is assigned in this class's own initialization, which in Kotlin runs only after
 * FigmaColors' constructor and initializers have finished. Any FigmaColors init code that reads
 * one of these tokens through the overridden property would therefore get the unassigned default,
 * not the value bound below. Code that reads tokens should run on a fully constructed instance.
 */
class FigmaColorsDesignLight : FigmaColors() {

    /**
     * The base surface shares white1000Light with bgFs and with many foreground tokens further
     * down, so changing that shared value affects far more than backgrounds.
     */
    override val bg = white1000Light
    /**
     * The assistive group follows the ladder that brand, component, danger, design, figjam,
     * handoff, measure, success and warning also use: step 500 for the base, 600 for both Hover
     * and Pressed, 700 for Secondary and 200 for Tertiary. Because Hover and Pressed are bound to
     * the same value, this token alone cannot tell the two states apart.
     */
    override val bgAssistive = pink500Light
    override val bgAssistiveHover = pink600Light
    override val bgAssistivePressed = pink600Light
    override val bgAssistiveTertiary = pink200Light
    override val bgAssistiveSecondary = pink700Light

    /**
     * bgBrand and bgDesign hold the same blue values, member for member. They are separate
     * overrides, so retuning one leaves the other unchanged.
     */
    override val bgBrand = blue500Light
    override val bgBrandHover = blue600Light
    override val bgBrandPressed = blue600Light
    override val bgBrandSecondary = blue700Light
    override val bgBrandTertiary = blue200Light

    /**
     * The component group matches the figjam group value for value, and the danger group matches
     * the measure group. The mirroring holds only while both sides of each pair are edited
     * together.
     */
    override val bgComponent = purple500Light
    override val bgComponentHover = purple600Light
    override val bgComponentPressed = purple600Light
    override val bgComponentSecondary = purple700Light
    override val bgComponentTertiary = purple200Light

    override val bgDanger = red500Light
    override val bgDangerHover = red600Light
    override val bgDangerPressed = red600Light
    override val bgDangerSecondary = red700Light
    override val bgDangerTertiary = red200Light

    override val bgDesign = blue500Light
    override val bgDesignHover = blue600Light
    override val bgDesignPressed = blue600Light
    override val bgDesignSecondary = blue700Light
    override val bgDesignTertiary = blue200Light

    /**
     * Unlike the hue groups, Hover and Pressed differ here. From the grey700 base, Hover moves to
     * grey600 and Pressed to grey800, while Secondary repeats the base value.
     */
    override val bgDesktopbackgrounded = grey700Light
    override val bgDesktopbackgroundedHover = grey600Light
    override val bgDesktopbackgroundedPressed = grey800Light
    override val bgDesktopbackgroundedSecondary = grey700Light
    override val bgDesktopbackgroundedTertiary = grey600Light
    override val bgDesktopbackgroundedDisabled = grey500Light

    /**
     * The ladder descends one grey step per member: 900 for the base, 800 for Hover and Pressed,
     * then 700, 600 and 500. bgMenu and bgTooltip repeat this ladder exactly.
     */
    override val bgDesktopforeground = grey900Light
    override val bgDesktopforegroundHover = grey800Light
    override val bgDesktopforegroundPressed = grey800Light
    override val bgDesktopforegroundSecondary = grey700Light
    override val bgDesktopforegroundTertiary = grey600Light
    override val bgDesktopforegroundDisabled = grey500Light

    /**
     * The ladder starts from black1000Light rather than a grey, with Hover and Pressed at grey900.
     * From Secondary down it is the same as the foreground group.
     */
    override val bgDesktopfullscreen = black1000Light
    override val bgDesktopfullscreenHover = grey900Light
    override val bgDesktopfullscreenPressed = grey900Light
    override val bgDesktopfullscreenSecondary = grey700Light
    override val bgDesktopfullscreenTertiary = grey600Light
    override val bgDesktopfullscreenDisabled = grey500Light

    /**
     * The disabled fill and its secondary variant sit one grey step apart, at 300 and 400.
     */
    override val bgDisabled = grey300Light
    override val bgDisabledSecondary = grey400Light

    override val bgFigjam = purple500Light
    override val bgFigjamHover = purple600Light
    override val bgFigjamPressed = purple600Light
    override val bgFigjamSecondary = purple700Light
    override val bgFigjamTertiary = purple200Light

    /**
     * The Fs group declares no Hover or Pressed members. Its Tertiary steps are not uniform:
     * assistive and measure use 200, while component and design use 300. The matching non-Fs
     * tertiaries, bgComponentTertiary and bgDesignTertiary, use 200, so the two families are tuned
     * independently.
     */
    override val bgFs = white1000Light
    override val bgFsAssistive = pink500Light
    override val bgFsAssistiveSecondary = pink700Light
    override val bgFsAssistiveTertiary = pink200Light
    override val bgFsComponent = purple500Light
    override val bgFsComponentSecondary = purple700Light
    override val bgFsComponentTertiary = purple300Light
    override val bgFsDesign = blue500Light
    override val bgFsDesignSecondary = blue700Light
    override val bgFsDesignTertiary = blue300Light
    override val bgFsMeasure = red500Light
    override val bgFsMeasureSecondary = red700Light
    override val bgFsMeasureTertiary = red200Light
    /**
     * These two values equal bgSelected and bgSelectedSecondary, but are bound separately.
     */
    override val bgFsSelected = blue200Light
    override val bgFsSelectedSecondary = blue100Light

    override val bgHandoff = green500Light
    override val bgHandoffHover = green600Light
    override val bgHandoffPressed = green600Light
    override val bgHandoffSecondary = green700Light
    override val bgHandoffTertiary = green200Light

    /**
     * bgHover, bgPressed and bgSecondary all resolve to grey100Light, so a hovered or pressed
     * neutral surface gets the same value as the secondary surface.
     */
    override val bgHover = grey100Light

    /**
     * This is the same blue200Light that bgSelected and bgFsSelected use.
     */
    override val bgInfo = blue200Light

    /**
     * The inverse surface is grey800Light. Its foreground partners, iconOninverse and
     * textOninverse, are both bound to white800Light.
     */
    override val bgInverse = grey800Light

    override val bgMeasure = red500Light
    override val bgMeasureHover = red600Light
    override val bgMeasurePressed = red600Light
    override val bgMeasureSecondary = red700Light
    override val bgMeasureTertiary = red200Light

    /**
     * The menu group is identical to the tooltip group, member for member. Both selected Secondary
     * and Tertiary resolve to paleBlue800Light rather than a blue step.
     */
    override val bgMenu = grey900Light
    override val bgMenuHover = grey800Light
    override val bgMenuPressed = grey800Light
    override val bgMenuSecondary = grey700Light
    override val bgMenuTertiary = grey600Light
    override val bgMenuDisabled = grey500Light
    override val bgMenuSelected = blue500Light
    override val bgMenuSelectedHover = blue600Light
    override val bgMenuSelectedPressed = blue600Light
    override val bgMenuSelectedSecondary = paleBlue800Light
    override val bgMenuSelectedTertiary = paleBlue800Light

    /**
     * All three onselected states share blue300Light, so hover and press bring no change on this
     * token.
     */
    override val bgOnselected = blue300Light
    override val bgOnselectedHover = blue300Light
    override val bgOnselectedPressed = blue300Light

    override val bgPressed = grey100Light

    override val bgSecondary = grey100Light

    /**
     * The selected ladder runs 200 for the base, 300 for Hover and Pressed, and 100 for both
     * Secondary and Tertiary. Strong is the only member at 500.
     */
    override val bgSelected = blue200Light
    override val bgSelectedHover = blue300Light
    override val bgSelectedPressed = blue300Light
    override val bgSelectedSecondary = blue100Light
    override val bgSelectedStrong = blue500Light
    override val bgSelectedTertiary = blue100Light

    override val bgSuccess = green500Light
    override val bgSuccessHover = green600Light
    override val bgSuccessPressed = green600Light
    override val bgSuccessSecondary = green700Light
    override val bgSuccessTertiary = green200Light

    override val bgTertiary = grey200Light

    /**
     * The toolbar ladder departs from menu and tooltip. Its base is grey800Light, and Hover and
     * Pressed move to grey1000Light instead of stepping to grey800. SelectedTertiary repeats
     * bgToolbarSelected (blue500Light), whereas menu and tooltip use paleBlue800Light there.
     */
    override val bgToolbar = grey800Light
    override val bgToolbarHover = grey1000Light
    override val bgToolbarPressed = grey1000Light
    override val bgToolbarSelected = blue500Light
    override val bgToolbarSelectedHover = blue600Light
    override val bgToolbarSelectedPressed = blue600Light
    override val bgToolbarSelectedSecondary = blue700Light
    override val bgToolbarSelectedTertiary = blue500Light
    override val bgToolbarSecondary = grey700Light
    override val bgToolbarTertiary = grey600Light
    override val bgToolbarDisabled = grey500Light

    override val bgTooltip = grey900Light
    override val bgTooltipHover = grey800Light
    override val bgTooltipPressed = grey800Light
    override val bgTooltipSecondary = grey700Light
    override val bgTooltipTertiary = grey600Light
    override val bgTooltipDisabled = grey500Light
    override val bgTooltipSelected = blue500Light
    override val bgTooltipSelectedHover = blue600Light
    override val bgTooltipSelectedPressed = blue600Light
    override val bgTooltipSelectedSecondary = paleBlue800Light
    override val bgTooltipSelectedTertiary = paleBlue800Light

    override val bgWarning = yellow500Light
    override val bgWarningHover = yellow600Light
    override val bgWarningPressed = yellow600Light
    override val bgWarningSecondary = yellow700Light
    override val bgWarningTertiary = yellow200Light
    /**
     * The default border shares grey200Light with borderFs and borderDisabled.
     */
    override val border = grey200Light

    /**
     * For assistive, brand, component, danger, design, figjam, measure and success, each border
     * pair uses step 300 for the base and 600 for Strong. Component adds a Hover at 500.
     */
    override val borderAssistive = pink300Light
    override val borderAssistiveStrong = pink600Light

    override val borderBrand = blue300Light
    override val borderBrandStrong = blue600Light

    override val borderComponent = purple300Light
    override val borderComponentHover = purple500Light
    override val borderComponentStrong = purple600Light

    override val borderDanger = red300Light
    override val borderDangerStrong = red600Light

    override val borderDesign = blue300Light
    override val borderDesignStrong = blue600Light

    /**
     * In the three desktop border groups, Strong is bound to a white value: white500Light for
     * backgrounded, and white1000Light for foreground and fullscreen.
     */
    override val borderDesktopbackgrounded = grey600Light
    override val borderDesktopbackgroundedDisabled = grey700Light
    override val borderDesktopbackgroundedStrong = white500Light

    override val borderDesktopforeground = grey700Light
    override val borderDesktopforegroundDisabled = grey700Light
    override val borderDesktopforegroundStrong = white1000Light

    override val borderDesktopfullscreen = grey900Light
    override val borderDesktopfullscreenDisabled = grey900Light
    override val borderDesktopfullscreenStrong = white1000Light
    override val borderDisabled = grey200Light
    /**
     * black400Light here is the same value as iconDisabled and textDisabled, so all three disabled
     * treatments move together.
     */
    override val borderDisabledStrong = black400Light

    override val borderFigjam = purple300Light
    override val borderFigjamStrong = purple600Light

    override val borderFs = grey200Light

    /**
     * Fs borders use step 500 for Strong, where the non-Fs pairs above use 600. borderFsMeasure
     * and its Strong variant are both red500Light.
     */
    override val borderFsAssistive = pink300Light
    override val borderFsAssistiveStrong = pink500Light
    override val borderFsComponent = purple300Light
    override val borderFsComponentStrong = purple500Light
    override val borderFsDesign = blue300Light
    override val borderFsDesignStrong = blue500Light
    override val borderFsMeasure = red500Light
    override val borderFsMeasureStrong = red500Light
    /**
     * The Fs on-hue borders follow the same shape as the non-Fs on-hue borders: step 600 of the
     * hue for the base and white1000Light for Strong. Onselected differs, with blue300Light as the
     * base and black800Light as Strong.
     */
    override val borderFsOnassistive = pink600Light
    override val borderFsOnassistiveStrong = white1000Light
    override val borderFsOncomponent = purple600Light
    override val borderFsOncomponentStrong = white1000Light
    override val borderFsOndesign = blue600Light
    override val borderFsOndesignStrong = white1000Light
    override val borderFsOnmeasure = red600Light
    override val borderFsOnmeasureStrong = white1000Light
    override val borderFsOnselected = blue300Light
    override val borderFsOnselectedStrong = black800Light
    override val borderFsSelected = blue500Light
    override val borderFsSelectedStrong = blue500Light
    override val borderFsStrong = grey800Light

    /**
     * Handoff borders have the on-hue shape, green600Light for the base and white1000Light for
     * Strong, rather than the 300/600 pair the other hue borders use.
     */
    override val borderHandoff = green600Light
    override val borderHandoffStrong = white1000Light

    override val borderMeasure = red300Light
    override val borderMeasureStrong = red600Light

    /**
     * Menu borders match tooltip borders, member for member. Both disabled members repeat the base
     * grey700Light.
     */
    override val borderMenu = grey700Light
    override val borderMenuDisabled = grey700Light
    override val borderMenuDisabledStrong = grey700Light
    override val borderMenuOnselected = blue600Light
    override val borderMenuOnselectedStrong = white1000Light
    override val borderMenuSelected = blue500Light
    override val borderMenuSelectedStrong = blue400Light
    override val borderMenuStrong = white1000Light

    /**
     * Each on-hue border pair uses step 600 of its hue for the base and white1000Light for Strong.
     * The exceptions are borderOnfigjamStrong, which keeps purple600Light; onselected, at
     * blue300Light and black800Light; and onwarning, at yellow700Light and black800Light.
     */
    override val borderOnassistive = pink600Light
    override val borderOnassistiveStrong = white1000Light

    override val borderOnbrand = blue600Light
    override val borderOnbrandStrong = white1000Light

    override val borderOncomponent = purple600Light
    override val borderOncomponentStrong = white1000Light

    override val borderOndanger = red600Light
    override val borderOndangerStrong = white1000Light

    override val borderOndesign = blue600Light
    override val borderOndesignStrong = white1000Light

    override val borderOnfigjam = purple600Light
    override val borderOnfigjamStrong = purple600Light

    override val borderOnmeasure = red600Light
    override val borderOnmeasureStrong = white1000Light

    override val borderOnselected = blue300Light
    override val borderOnselectedStrong = black800Light

    override val borderOnsuccess = green600Light
    override val borderOnsuccessStrong = white1000Light

    override val borderOnwarning = yellow700Light
    override val borderOnwarningStrong = black800Light
    override val borderSelected = blue500Light
    override val borderSelectedStrong = blue600Light

    override val borderStrong = grey800Light
    override val borderSuccess = green300Light
    override val borderSuccessStrong = green600Light

    /**
     * Toolbar borders start from grey600Light, where menu and tooltip start from grey700Light. The
     * disabled toolbar border is a white step (white400Light) rather than a grey.
     */
    override val borderToolbar = grey600Light
    override val borderToolbarSelected = blue500Light
    override val borderToolbarSelectedStrong = blue400Light
    override val borderToolbarStrong = white1000Light
    override val borderToolbarOnselected = white1000Light
    override val borderToolbarDisabled = white400Light

    override val borderTooltip = grey700Light
    override val borderTooltipDisabled = grey700Light
    override val borderTooltipDisabledStrong = grey700Light
    override val borderTooltipOnselected = blue600Light
    override val borderTooltipOnselectedStrong = white1000Light
    override val borderTooltipSelected = blue500Light
    override val borderTooltipSelectedStrong = blue400Light
    override val borderTooltipStrong = white1000Light

    /**
     * Warning is the only hue border whose Strong variant is at 1000. yellow1000Light is also
     * bound to iconWarningPressed and to all three textWarning tokens.
     */
    override val borderWarning = yellow300Light
    override val borderWarningStrong = yellow1000Light

    /**
     * The base icon shares black800Light with iconHover, iconSecondaryHover and iconTertiaryHover,
     * so those hover variants all collapse onto the base icon value.
     */
    override val icon = black800Light
    /**
     * In the icon hue groups, Pressed is one step above the base: 600 to 700 for assistive, brand,
     * component and design. Secondary and Tertiary vary by group: assistive and design repeat 600,
     * brand drops to 400 and 300, and component uses palePurple400Light for both.
     */
    override val iconAssistive = pink600Light
    override val iconAssistivePressed = pink700Light
    override val iconAssistiveSecondary = pink600Light
    override val iconAssistiveTertiary = pink600Light
    override val iconBrand = blue600Light
    override val iconBrandPressed = blue700Light
    override val iconBrandSecondary = blue400Light
    override val iconBrandTertiary = blue300Light
    override val iconComponent = purple600Light
    override val iconComponentPressed = purple700Light
    override val iconComponentSecondary = palePurple400Light
    override val iconComponentTertiary = palePurple400Light
    /**
     * Danger icons use 500 for the base and 700 for Hover and Pressed. Every other danger variant
     * stays at red500Light. The measure icon group below repeats this set exactly.
     */
    override val iconDanger = red500Light
    override val iconDangerHover = red700Light
    override val iconDangerPressed = red700Light
    override val iconDangerSecondary = red500Light
    override val iconDangerSecondaryHover = red500Light
    override val iconDangerTertiary = red500Light
    override val iconDesign = blue600Light
    override val iconDesignPressed = blue700Light
    override val iconDesignSecondary = blue600Light
    override val iconDesignTertiary = blue600Light
    /**
     * In each desktop icon group, Ondisabled equals that group's bg base: grey700Light for
     * backgrounded, grey900Light for foreground and black1000Light for fullscreen. In
     * backgrounded, the hover variants equal their non-hover values. In foreground and fullscreen,
     * SecondaryHover and TertiaryHover move up to white1000Light.
     */
    override val iconDesktopbackgrounded = white500Light
    override val iconDesktopbackgroundedHover = white500Light
    override val iconDesktopbackgroundedSecondary = white500Light
    override val iconDesktopbackgroundedSecondaryHover = white500Light
    override val iconDesktopbackgroundedTertiary = white400Light
    override val iconDesktopbackgroundedTertiaryHover = white400Light
    override val iconDesktopbackgroundedDisabled = white400Light
    override val iconDesktopbackgroundedDanger = red500Light
    override val iconDesktopbackgroundedWarning = yellow500Light
    override val iconDesktopbackgroundedOndisabled = grey700Light
    override val iconDesktopforeground = white1000Light
    override val iconDesktopforegroundHover = white1000Light
    override val iconDesktopforegroundSecondary = white500Light
    override val iconDesktopforegroundSecondaryHover = white1000Light
    override val iconDesktopforegroundTertiary = white400Light
    override val iconDesktopforegroundTertiaryHover = white1000Light
    override val iconDesktopforegroundDisabled = white400Light
    override val iconDesktopforegroundDanger = red500Light
    override val iconDesktopforegroundWarning = yellow500Light
    override val iconDesktopforegroundOndisabled = grey900Light
    override val iconDesktopfullscreen = white1000Light
    override val iconDesktopfullscreenHover = white1000Light
    override val iconDesktopfullscreenSecondary = white500Light
    override val iconDesktopfullscreenSecondaryHover = white1000Light
    override val iconDesktopfullscreenTertiary = white400Light
    override val iconDesktopfullscreenTertiaryHover = white1000Light
    override val iconDesktopfullscreenDisabled = white400Light
    override val iconDesktopfullscreenDanger = red500Light
    override val iconDesktopfullscreenWarning = yellow500Light
    override val iconDesktopfullscreenOndisabled = black1000Light
    /**
     * The disabled icon is black400Light, the same value as iconTertiary and iconFsTertiary.
     */
    override val iconDisabled = black400Light

    /**
     * Figjam icons repeat the component icon values, member for member.
     */
    override val iconFigjam = purple600Light
    override val iconFigjamPressed = purple700Light
    override val iconFigjamSecondary = palePurple400Light
    override val iconFigjamTertiary = palePurple400Light
    /**
     * The Fs icons keep one value per hue and put white1000Light on each on-hue member.
     * iconFsComponent is purple500Light, while the non-Fs iconComponent is purple600Light.
     */
    override val iconFs = black800Light
    override val iconFsAssistive = pink600Light
    override val iconFsComponent = purple500Light
    override val iconFsDesign = blue600Light
    override val iconFsMeasure = red500Light
    override val iconFsOnassistive = white1000Light
    override val iconFsOncomponent = white1000Light
    override val iconFsOndesign = white1000Light
    override val iconFsOnmeasure = white1000Light
    override val iconFsOnselected = black800Light
    override val iconFsSecondary = black500Light
    override val iconFsSelected = blue600Light
    override val iconFsTertiary = black400Light

    /**
     * The handoff icon is white1000Light with white600Light and white400Light variants, the same
     * triple as the on-hue icons, while Pressed switches to green700Light.
     */
    override val iconHandoff = white1000Light
    override val iconHandoffPressed = green700Light
    override val iconHandoffSecondary = white600Light
    override val iconHandoffTertiary = white400Light

    override val iconHover = black800Light

    override val iconMeasure = red500Light
    override val iconMeasureHover = red700Light
    override val iconMeasurePressed = red700Light
    override val iconMeasureSecondary = red500Light
    override val iconMeasureSecondaryHover = red500Light
    override val iconMeasureTertiary = red500Light

    /**
     * Menu icons match tooltip icons, member for member. Ondisabled (grey900Light) equals bgMenu,
     * all three Selected members are blue400Light, and Pressed is blue500Light.
     */
    override val iconMenu = white1000Light
    override val iconMenuDisabled = white400Light
    override val iconMenuHover = white1000Light
    override val iconMenuOnselected = white1000Light
    override val iconMenuOndisabled = grey900Light
    override val iconMenuPressed = blue500Light
    override val iconMenuSecondary = white500Light
    override val iconMenuSecondaryHover = white1000Light
    override val iconMenuTertiary = white400Light
    override val iconMenuTertiaryHover = white1000Light
    override val iconMenuDanger = red500Light
    override val iconMenuWarning = yellow500Light
    override val iconMenuSelected = blue400Light
    override val iconMenuSelectedSecondary = blue400Light
    override val iconMenuSelectedTertiary = blue400Light

    /**
     * On-hue icons step base, Secondary and Tertiary through white1000Light, white600Light and
     * white400Light. The exceptions are onselected and onwarning, which use black800Light,
     * black500Light and black400Light, and iconOnselectedStrong, which returns to white1000Light.
     */
    override val iconOnassistive = white1000Light
    override val iconOnassistiveSecondary = white600Light
    override val iconOnassistiveTertiary = white400Light
    override val iconOnbrand = white1000Light
    override val iconOnbrandSecondary = white600Light
    override val iconOnbrandTertiary = white400Light
    override val iconOncomponent = white1000Light
    override val iconOncomponentSecondary = white600Light
    override val iconOncomponentTertiary = white400Light
    override val iconOndanger = white1000Light
    override val iconOndangerSecondary = white600Light
    override val iconOndangerTertiary = white400Light
    override val iconOndesign = white1000Light
    override val iconOndesignSecondary = white600Light
    override val iconOndesignTertiary = white400Light
    override val iconOndisabled = white1000Light
    override val iconOnfigjam = white1000Light
    override val iconOnfigjamSecondary = white600Light
    override val iconOnfigjamTertiary = white400Light
    override val iconOninverse = white800Light
    override val iconOnmeasure = white1000Light
    override val iconOnmeasureSecondary = white600Light
    override val iconOnmeasureTertiary = white400Light
    override val iconOnselected = black800Light
    override val iconOnselectedStrong = white1000Light
    override val iconOnselectedSecondary = black500Light
    override val iconOnselectedTertiary = black400Light
    override val iconOnsuccess = white1000Light
    override val iconOnsuccessSecondary = white600Light
    override val iconOnsuccessTertiary = white400Light
    override val iconOnwarning = black800Light
    override val iconOnwarningSecondary = black500Light
    override val iconOnwarningTertiary = black400Light

    /**
     * The pressed icon and all three selected members share blue600Light.
     */
    override val iconPressed = blue600Light
    override val iconSecondary = black500Light
    override val iconSecondaryHover = black800Light
    override val iconSelected = blue600Light
    override val iconSelectedSecondary = blue600Light
    override val iconSelectedTertiary = blue600Light

    /**
     * Success icons hold green500Light for every member except Pressed, which steps to
     * green700Light.
     */
    override val iconSuccess = green500Light
    override val iconSuccessPressed = green700Light
    override val iconSuccessSecondary = green500Light
    override val iconSuccessTertiary = green500Light
    /**
     * Secondary (black500Light) and Tertiary (black400Light) both move to the base black800Light
     * on hover.
     */
    override val iconTertiary = black400Light
    override val iconTertiaryHover = black800Light

    /**
     * Toolbar icons repeat the tooltip and menu icon sets, except Ondisabled. Here it is
     * grey800Light, matching the bgToolbar base, where the other two use grey900Light.
     */
    override val iconToolbar = white1000Light
    override val iconToolbarOnselected = white1000Light
    override val iconToolbarHover = white1000Light
    override val iconToolbarPressed = blue500Light
    override val iconToolbarSecondary = white500Light
    override val iconToolbarSecondaryHover = white1000Light
    override val iconToolbarTertiary = white400Light
    override val iconToolbarTertiaryHover = white1000Light
    override val iconToolbarDisabled = white400Light
    override val iconToolbarOndisabled = grey800Light
    override val iconToolbarDanger = red500Light
    override val iconToolbarWarning = yellow500Light
    override val iconToolbarSelected = blue400Light
    override val iconToolbarSelectedSecondary = blue400Light
    override val iconToolbarSelectedTertiary = blue400Light

    /**
     * Tooltip icons are bound to the same values as menu icons. Ondisabled grey900Light matches
     * the bgTooltip base.
     */
    override val iconTooltip = white1000Light
    override val iconTooltipOnselected = white1000Light
    override val iconTooltipHover = white1000Light
    override val iconTooltipPressed = blue500Light
    override val iconTooltipSecondary = white500Light
    override val iconTooltipSecondaryHover = white1000Light
    override val iconTooltipTertiary = white400Light
    override val iconTooltipTertiaryHover = white1000Light
    override val iconTooltipDisabled = white400Light
    override val iconTooltipOndisabled = grey900Light
    override val iconTooltipDanger = red500Light
    override val iconTooltipWarning = yellow500Light
    override val iconTooltipSelected = blue400Light
    override val iconTooltipSelectedSecondary = blue400Light
    override val iconTooltipSelectedTertiary = blue400Light

    /**
     * Warning icons stay at yellow500Light, and Pressed jumps straight to yellow1000Light.
     */
    override val iconWarning = yellow500Light
    override val iconWarningPressed = yellow1000Light
    override val iconWarningSecondary = yellow500Light
    override val iconWarningTertiary = yellow500Light
    /**
     * Each multiplayer hue takes a base, a hover one step higher and a secondary at 800. Blue
     * starts at 600, the others at 500, and grey is drawn from paleBlue. Each base has a texton
     * partner at the end of the class.
     */
    override val multiplayerblue = blue600Light
    override val multiplayerbluehover = blue700Light
    override val multiplayerbluesecondary = blue800Light

    override val multiplayergreen = green500Light
    override val multiplayergreenhover = green600Light
    override val multiplayergreensecondary = green800Light

    override val multiplayergrey = paleBlue500Light
    override val multiplayergreyhover = paleBlue600Light
    override val multiplayergreysecondary = paleBlue800Light

    override val multiplayerpink = pink500Light
    override val multiplayerpinkhover = pink600Light
    override val multiplayerpinksecondary = pink800Light

    override val multiplayerpurple = purple500Light
    override val multiplayerpurplehover = purple600Light
    override val multiplayerpurplesecondary = purple800Light

    override val multiplayerred = red500Light
    override val multiplayerredhover = red600Light
    override val multiplayerredsecondary = red800Light

    override val multiplayeryellow = yellow500Light
    override val multiplayeryellowhover = yellow600Light
    override val multiplayeryellowsecondary = yellow800Light
    /**
     * The base text value is black800Light, shared with textHover and the text hover variants of
     * Secondary and Tertiary.
     */
    override val text = black800Light

    /**
     * Text hue groups mostly hold step 600 across base, Secondary and Tertiary, with Pressed at
     * 700 where it exists. Component and figjam use palePurple400Light for both variants. Danger
     * and measure text use red600Light, where the matching icons use red500Light.
     */
    override val textAssistive = pink600Light
    override val textAssistivePressed = pink700Light
    override val textAssistiveTertiary = pink600Light
    override val textAssistiveSecondary = pink600Light

    override val textBrand = blue600Light
    override val textBrandTertiary = blue600Light
    override val textBrandSecondary = blue600Light

    override val textComponent = purple600Light
    override val textComponentPressed = purple700Light
    override val textComponentTertiary = palePurple400Light
    override val textComponentSecondary = palePurple400Light

    override val textDanger = red600Light
    override val textDangerTertiary = red600Light
    override val textDangerSecondary = red600Light

    override val textDesign = blue600Light
    override val textDesignPressed = blue700Light
    override val textDesignTertiary = blue600Light
    override val textDesignSecondary = blue600Light

    /**
     * In the desktop text groups, Danger and Warning are bound to the 400 steps, where the desktop
     * icons use 500. Each Ondisabled again equals its group's bg base: grey700Light, grey900Light
     * and black1000Light.
     */
    override val textDesktopbackgrounded = white500Light
    override val textDesktopbackgroundedTertiary = white400Light
    override val textDesktopbackgroundedTertiaryHover = white400Light
    override val textDesktopbackgroundedSecondary = white500Light
    override val textDesktopbackgroundedSecondaryHover = white500Light
    override val textDesktopbackgroundedHover = white500Light
    override val textDesktopbackgroundedDisabled = white400Light
    override val textDesktopbackgroundedOndisabled = grey700Light
    override val textDesktopbackgroundedDanger = red400Light
    override val textDesktopbackgroundedWarning = yellow400Light
    override val textDesktopforeground = white1000Light
    override val textDesktopforegroundTertiary = white400Light
    override val textDesktopforegroundTertiaryHover = white1000Light
    override val textDesktopforegroundSecondary = white500Light
    override val textDesktopforegroundSecondaryHover = white1000Light
    override val textDesktopforegroundHover = white1000Light
    override val textDesktopforegroundDisabled = white400Light
    override val textDesktopforegroundOndisabled = grey900Light
    override val textDesktopforegroundDanger = red400Light
    override val textDesktopforegroundWarning = yellow400Light
    override val textDesktopfullscreen = white1000Light
    override val textDesktopfullscreenHover = white1000Light
    override val textDesktopfullscreenTertiary = white400Light
    override val textDesktopfullscreenTertiaryHover = white1000Light
    override val textDesktopfullscreenSecondary = white500Light
    override val textDesktopfullscreenSecondaryHover = white1000Light
    override val textDesktopfullscreenDisabled = white400Light
    override val textDesktopfullscreenOndisabled = black1000Light
    override val textDesktopfullscreenDanger = red400Light
    override val textDesktopfullscreenWarning = yellow400Light
    /**
     * The disabled text value is shared with iconDisabled and borderDisabledStrong.
     */
    override val textDisabled = black400Light

    override val textFigjam = purple600Light
    override val textFigjamPressed = purple700Light
    override val textFigjamTertiary = palePurple400Light
    override val textFigjamSecondary = palePurple400Light
    /**
     * Fs text repeats the Fs icons, member for member, except textFsMeasure, which is red600Light
     * where iconFsMeasure is red500Light.
     */
    override val textFs = black800Light
    override val textFsAssistive = pink600Light
    override val textFsComponent = purple500Light
    override val textFsDesign = blue600Light
    override val textFsMeasure = red600Light
    override val textFsOnassistive = white1000Light
    override val textFsOncomponent = white1000Light
    override val textFsOndesign = white1000Light
    override val textFsOnmeasure = white1000Light
    override val textFsOnselected = black800Light
    override val textFsSecondary = black500Light
    override val textFsSelected = blue600Light
    override val textFsTertiary = black400Light

    /**
     * Handoff text uses the on-hue white triple with no Pressed member, matching iconHandoff apart
     * from iconHandoffPressed.
     */
    override val textHandoff = white1000Light
    override val textHandoffTertiary = white400Light
    override val textHandoffSecondary = white600Light

    override val textHover = black800Light

    override val textMeasure = red600Light
    override val textMeasureTertiary = red600Light
    override val textMeasureSecondary = red600Light

    /**
     * Menu text follows the menu icon layout without Pressed. Danger and Warning drop to the 400
     * steps, and Ondisabled equals the bgMenu base.
     */
    override val textMenu = white1000Light
    override val textMenuHover = white1000Light
    override val textMenuTertiary = white400Light
    override val textMenuTertiaryHover = white1000Light
    override val textMenuSecondary = white500Light
    override val textMenuSecondaryHover = white1000Light
    override val textMenuDisabled = white400Light
    override val textMenuOnselected = white1000Light
    override val textMenuOndisabled = grey900Light
    override val textMenuDanger = red400Light
    override val textMenuWarning = yellow400Light
    override val textMenuSelected = blue400Light
    override val textMenuSelectedSecondary = blue400Light
    override val textMenuSelectedTertiary = blue400Light

    /**
     * On-hue text repeats the icon triple, white1000Light, white600Light and white400Light.
     * Onselected and onwarning switch to the black steps, and textOninverse is white800Light.
     */
    override val textOnassistive = white1000Light
    override val textOnassistiveTertiary = white400Light
    override val textOnassistiveSecondary = white600Light

    override val textOnbrand = white1000Light
    override val textOnbrandTertiary = white400Light
    override val textOnbrandSecondary = white600Light

    override val textOncomponent = white1000Light
    override val textOncomponentTertiary = white400Light
    override val textOncomponentSecondary = white600Light

    override val textOndanger = white1000Light
    override val textOndangerTertiary = white400Light
    override val textOndangerSecondary = white600Light

    override val textOndesign = white1000Light
    override val textOndesignTertiary = white400Light
    override val textOndesignSecondary = white600Light

    override val textOndisabled = white1000Light
    override val textOnfigjam = white1000Light
    override val textOnfigjamTertiary = white400Light
    override val textOnfigjamSecondary = white600Light
    override val textOninverse = white800Light

    override val textOnmeasure = white1000Light
    override val textOnmeasureTertiary = white400Light
    override val textOnmeasureSecondary = white600Light
    override val textOnselected = black800Light
    override val textOnselectedStrong = white1000Light
    override val textOnselectedSecondary = black500Light
    override val textOnselectedTertiary = black400Light
    override val textOnsuccess = white1000Light
    override val textOnsuccessTertiary = white400Light
    override val textOnsuccessSecondary = white600Light
    override val textOnwarning = black800Light
    override val textOnwarningTertiary = black400Light
    override val textOnwarningSecondary = black500Light

    /**
     * Secondary and tertiary text move to the base black800Light on hover, in the same way as the
     * icon variants.
     */
    override val textSecondary = black500Light
    override val textSecondaryHover = black800Light

    override val textSelected = blue600Light
    override val textSelectedTertiary = blue600Light
    override val textSelectedSecondary = blue600Light

    override val textSuccess = green600Light
    override val textSuccessTertiary = green600Light
    override val textSuccessSecondary = green600Light

    override val textTertiary = black400Light
    override val textTertiaryHover = black800Light

    /**
     * Toolbar text matches tooltip text except Ondisabled, which is grey800Light to equal the
     * bgToolbar base instead of grey900Light.
     */
    override val textToolbar = white1000Light
    override val textToolbarHover = white1000Light
    override val textToolbarTertiary = white400Light
    override val textToolbarTertiaryHover = white1000Light
    override val textToolbarSecondary = white500Light
    override val textToolbarSecondaryHover = white1000Light
    override val textToolbarDisabled = white400Light
    override val textToolbarOndisabled = grey800Light
    override val textToolbarOnselected = white1000Light
    override val textToolbarDanger = red400Light
    override val textToolbarWarning = yellow400Light
    override val textToolbarSelected = blue400Light
    override val textToolbarSelectedSecondary = blue400Light
    override val textToolbarSelectedTertiary = blue400Light

    /**
     * Tooltip text is bound to the same values as menu text, with Ondisabled equal to the
     * bgTooltip base.
     */
    override val textTooltip = white1000Light
    override val textTooltipHover = white1000Light
    override val textTooltipTertiary = white400Light
    override val textTooltipTertiaryHover = white1000Light
    override val textTooltipSecondary = white500Light
    override val textTooltipSecondaryHover = white1000Light
    override val textTooltipDisabled = white400Light
    override val textTooltipOndisabled = grey900Light
    override val textTooltipOnselected = white1000Light
    override val textTooltipDanger = red400Light
    override val textTooltipWarning = yellow400Light
    override val textTooltipSelected = blue400Light
    override val textTooltipSelectedSecondary = blue400Light
    override val textTooltipSelectedTertiary = blue400Light

    /**
     * All three warning text members use yellow1000Light, the same value as borderWarningStrong
     * and iconWarningPressed.
     */
    override val textWarning = yellow1000Light
    override val textWarningTertiary = yellow1000Light
    override val textWarningSecondary = yellow1000Light
    /**
     * Text on each multiplayer hue is white1000Light, except on yellow. textonmultiplayeryellow is
     * black800Light, the same value as textOnwarning, which pairs with the yellow bgWarning.
     */
    override val textonmultiplayerblue = white1000Light
    override val textonmultiplayergreen = white1000Light
    override val textonmultiplayergrey = white1000Light
    override val textonmultiplayerpink = white1000Light
    override val textonmultiplayerpurple = white1000Light
    override val textonmultiplayerred = white1000Light
    override val textonmultiplayeryellow = black800Light
}
