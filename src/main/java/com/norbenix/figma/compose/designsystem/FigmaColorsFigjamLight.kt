/*
 * Maps every colour role that FigmaColors declares to one named palette entry, covering text,
 * icon, background, border and multiplayer roles and their hover, pressed, secondary, tertiary,
 * strong, disabled and on-surface variants. Nothing is computed. Each override assigns one palette
 * value whose name ends in Light, so an instance holds nothing but these references. Code that
 * takes a FigmaColors can use this subclass in place of any other. Roles that share a shade are
 * kept in step only by hand, because each role is its own line.
 */
package com.norbenix.figma.compose.designsystem

/**
 * Kotlin sets these backing fields after the FigmaColors constructor has run, in the order
 * written. No initializer here reads a property that this class overrides: every right side ends
 * in Light and no left side does. Reordering or regrouping lines therefore changes no value. Each
 * property's type is inferred from its initializer, and Kotlin only accepts it if it is a subtype
 * of the base property's type.
 */
class FigmaColorsFigjamLight : FigmaColors() {
    /**
     * Main text uses a black ladder: text is black800Light, textSecondary black500Light and
     * textTertiary black400Light. textDisabled also takes black400Light, so tertiary and disabled
     * text get the same entry.
     */
    override val text = black800Light
    override val textSecondary = black500Light
    override val textTertiary = black400Light
    override val textAssistive = pink600Light
    override val textFigjam = purple600Light
    override val textOnbrand = white1000Light
    override val textOnassistive = white1000Light
    override val textOnfigjam = white1000Light
    /**
     * Inverse text takes white800Light rather than white1000Light. It sits against bgInverse,
     * which is grey800Light.
     */
    override val textOninverse = white800Light
    /**
     * The on-warning trio repeats the main 800/500/400 black ladder. textOndanger and
     * textOnsuccess take white1000Light instead. Their fills differ: bgWarning is yellow500Light,
     * while bgDanger and bgSuccess are red500Light and green500Light.
     */
    override val textOnwarning = black800Light
    override val textOnwarningTertiary = black400Light
    override val textOnwarningSecondary = black500Light
    override val textOndanger = white1000Light
    override val textOnsuccess = white1000Light
    override val textOnselected = black800Light
    /**
     * All three hover tiers collapse to black800Light, the same entry as text. Hovering secondary
     * text moves it from black500Light to black800Light, and tertiary moves from black400Light to
     * black800Light.
     */
    override val textHover = black800Light
    override val textTertiaryHover = black800Light
    override val textSecondaryHover = black800Light
    override val textDisabled = black400Light
    override val textOndisabled = white1000Light
    override val textFsOnselected = black800Light
    override val textFsOnassistive = white1000Light
    override val textFsOncomponent = white1000Light
    override val textFsOndesign = white1000Light
    override val textFsOnmeasure = white1000Light
    /**
     * Each pressed text variant is one step above its base. textAssistive pink600Light presses to
     * pink700Light, textFigjam purple600Light to purple700Light, and textDesign blue600Light to
     * blue700Light.
     */
    override val textAssistivePressed = pink700Light
    override val textFigjamPressed = purple700Light
    override val textDesignPressed = blue700Light
    override val textComponentPressed = purple700Light
    override val textBrandSecondary = purple600Light
    /**
     * Text on coloured fills uses a white ladder of 1000/600/400. For example, textOnbrand is
     * white1000Light, textOnbrandSecondary is white600Light and textOnbrandTertiary is
     * white400Light. The on-danger, on-success, on-design, on-figjam, on-component, on-measure and
     * handoff groups use the same three entries.
     */
    override val textOnbrandSecondary = white600Light
    override val textOnassistiveSecondary = white600Light
    /**
     * Here the secondary and tertiary tiers share one entry: textFigjamSecondary and
     * textFigjamTertiary are both palePurple400Light, and so are the component pair. The design
     * pair and assistive pair likewise share blue600Light and pink600Light.
     */
    override val textFigjamSecondary = palePurple400Light
    override val textDesignSecondary = blue600Light
    override val textComponentSecondary = palePurple400Light
    override val textAssistiveSecondary = pink600Light
    override val textFsSecondary = black500Light
    override val textOnselectedSecondary = black500Light
    override val textOncomponentSecondary = white600Light
    override val textOndesignSecondary = white600Light
    override val textOnfigjamSecondary = white600Light
    override val textOnmeasureSecondary = white600Light
    override val textOndangerSecondary = white600Light
    override val textOnsuccessSecondary = white600Light
    override val textBrandTertiary = purple600Light
    override val textOnbrandTertiary = white400Light
    override val textOnassistiveTertiary = white400Light
    override val textFigjamTertiary = palePurple400Light
    override val textDesignTertiary = blue600Light
    override val textComponentTertiary = palePurple400Light
    override val textAssistiveTertiary = pink600Light
    override val textHandoff = white1000Light
    override val textHandoffSecondary = white600Light
    override val textHandoffTertiary = white400Light
    /**
     * Status text uses the same entry at all three tiers. Danger and measure use red600Light,
     * success uses green600Light and warning uses yellow1000Light. To separate one tier, change
     * that single property, since no other property derives from it.
     */
    override val textDanger = red600Light
    override val textDangerSecondary = red600Light
    override val textDangerTertiary = red600Light
    override val textSuccess = green600Light
    override val textSuccessSecondary = green600Light
    override val textSuccessTertiary = green600Light
    /**
     * Status text takes a deeper shade than the matching icon. textWarning is yellow1000Light
     * against iconWarning yellow500Light. Danger text is red600Light against iconDanger
     * red500Light, and success text is green600Light against iconSuccess green500Light.
     */
    override val textWarning = yellow1000Light
    override val textWarningSecondary = yellow1000Light
    override val textWarningTertiary = yellow1000Light
    override val textMeasure = red600Light
    override val textMeasureSecondary = red600Light
    override val textMeasureTertiary = red600Light
    override val textFsTertiary = black400Light
    override val textOnsuccessTertiary = white400Light
    override val textOnmeasureTertiary = white400Light
    override val textOndangerTertiary = white400Light
    override val textOnfigjamTertiary = white400Light
    override val textOndesignTertiary = white400Light
    override val textOncomponentTertiary = white400Light
    override val textOnselectedTertiary = black400Light
    override val textSelectedTertiary = purple600Light
    override val textSelectedSecondary = purple600Light
    /**
     * The fullscreen desktop text group runs white1000Light for primary, white500Light for
     * secondary and white400Light for tertiary and disabled. Every hover variant returns to
     * white1000Light, danger is red400Light and warning is yellow400Light. It is set against
     * bgDesktopfullscreen, black1000Light.
     */
    override val textDesktopfullscreenHover = white1000Light
    override val textDesktopfullscreen = white1000Light
    override val textDesktopfullscreenDisabled = white400Light
    /**
     * The on-disabled text entry differs across the three desktop groups: black1000Light for
     * fullscreen, grey700Light for backgrounded and grey900Light for foreground. All three
     * disabled backgrounds share grey500Light.
     */
    override val textDesktopfullscreenOndisabled = black1000Light
    override val textDesktopfullscreenSecondary = white500Light
    override val textDesktopfullscreenDanger = red400Light
    override val textDesktopfullscreenSecondaryHover = white1000Light
    override val textDesktopfullscreenTertiary = white400Light
    override val textDesktopfullscreenTertiaryHover = white1000Light
    override val textDesktopfullscreenWarning = yellow400Light
    /**
     * In the backgrounded group, each hover entry equals its non-hover entry. Hover and secondary
     * hover stay white500Light, and tertiary hover stays white400Light. The fullscreen and
     * foreground groups instead lift their hovers to white1000Light.
     */
    override val textDesktopbackgrounded = white500Light
    override val textDesktopbackgroundedDisabled = white400Light
    override val textDesktopbackgroundedOndisabled = grey700Light
    override val textDesktopbackgroundedSecondary = white500Light
    override val textDesktopbackgroundedDanger = red400Light
    override val textDesktopbackgroundedSecondaryHover = white500Light
    override val textDesktopbackgroundedTertiary = white400Light
    override val textDesktopbackgroundedTertiaryHover = white400Light
    override val textDesktopbackgroundedWarning = yellow400Light
    override val textDesktopbackgroundedHover = white500Light
    /**
     * The foreground desktop text group matches the menu and tooltip text groups entry for entry.
     * Base and hovers are white1000Light, secondary white500Light, tertiary and disabled
     * white400Light, on-disabled grey900Light, danger red400Light and warning yellow400Light.
     * Editing one group leaves the others unchanged.
     */
    override val textDesktopforeground = white1000Light
    override val textDesktopforegroundHover = white1000Light
    override val textDesktopforegroundDisabled = white400Light
    override val textDesktopforegroundOndisabled = grey900Light
    override val textDesktopforegroundSecondary = white500Light
    override val textDesktopforegroundDanger = red400Light
    override val textDesktopforegroundSecondaryHover = white1000Light
    override val textDesktopforegroundTertiary = white400Light
    override val textDesktopforegroundTertiaryHover = white1000Light
    override val textDesktopforegroundWarning = yellow400Light
    /**
     * The Fs text roles match their main counterparts except component. textFsComponent is
     * purple500Light where textComponent is purple600Light. textFs equals text at black800Light.
     */
    override val textFsDesign = blue600Light
    override val textFsComponent = purple500Light
    override val textFsAssistive = pink600Light
    override val textFsSelected = purple600Light
    override val textFsMeasure = red600Light
    override val textFs = black800Light
    override val textBrand = purple600Light
    override val textComponent = purple600Light
    override val textDesign = blue600Light
    override val textOncomponent = white1000Light
    override val textOndesign = white1000Light
    override val textOnmeasure = white1000Light
    /**
     * The two on-selected text levels use opposite ends of the palette. textOnselected is
     * black800Light and textOnselectedStrong is white1000Light. The fills of the same names differ
     * too: bgOnselected is purple300Light and bgSelectedStrong is purple500Light.
     */
    override val textOnselectedStrong = white1000Light
    override val textSelected = purple600Light
    /**
     * Most icon roles take the same entry as the text role of the same name. iconSecondary
     * black500Light matches textSecondary, and icon black800Light matches text. The exceptions are
     * noted where they occur.
     */
    override val iconSecondary = black500Light
    override val iconTertiary = black400Light
    override val iconAssistive = pink600Light
    override val iconFigjam = purple600Light
    override val iconOnbrand = white1000Light
    override val iconOnassistive = white1000Light
    override val iconOnfigjam = white1000Light
    override val iconOninverse = white800Light
    override val iconOnwarning = black800Light
    override val iconOnwarningSecondary = black500Light
    override val iconOnwarningTertiary = black400Light
    override val iconOndanger = white1000Light
    override val iconOnsuccess = white1000Light
    override val iconOnselected = black800Light
    override val iconHover = black800Light
    override val iconTertiaryHover = black800Light
    override val iconSecondaryHover = black800Light
    override val iconDisabled = black400Light
    override val iconOndisabled = white1000Light
    override val iconFsOnselected = black800Light
    override val iconFsOnassistive = white1000Light
    override val iconFsOncomponent = white1000Light
    override val iconFsOndesign = white1000Light
    override val iconFsOnmeasure = white1000Light
    override val iconAssistivePressed = pink700Light
    override val iconFigjamPressed = purple700Light
    override val iconDesignPressed = blue700Light
    override val iconComponentPressed = purple700Light
    override val iconSelectedSecondary = purple600Light
    override val iconOnselectedSecondary = black500Light
    override val iconOnselectedStrong = white1000Light
    /**
     * Brand icons lighten across tiers: iconBrand is purple600Light, iconBrandSecondary
     * purple400Light and iconBrandTertiary purple300Light. The matching text tiers all stay at
     * purple600Light.
     */
    override val iconBrandSecondary = purple400Light
    override val iconFigjamSecondary = palePurple400Light
    override val iconDesignSecondary = blue600Light
    override val iconComponentSecondary = palePurple400Light
    override val iconAssistiveSecondary = pink600Light
    override val iconBrandTertiary = purple300Light
    override val iconFigjamTertiary = palePurple400Light
    override val iconDesignTertiary = blue600Light
    override val iconComponentTertiary = palePurple400Light
    override val iconFsTertiary = black400Light
    override val iconFsSecondary = black500Light
    override val iconToolbarHover = black800Light
    override val iconToolbarSecondaryHover = black800Light
    override val iconSelectedTertiary = purple600Light
    override val iconOnselectedTertiary = black400Light
    override val iconToolbarSelectedSecondary = purple600Light
    override val iconToolbarSelectedTertiary = purple600Light
    override val iconHandoff = white1000Light
    override val iconHandoffSecondary = white600Light
    override val iconHandoffTertiary = white400Light
    override val iconHandoffPressed = green700Light
    /**
     * Measure icons are red500Light at all three tiers. iconMeasureHover and iconMeasurePressed
     * step up to red700Light, while iconMeasureSecondaryHover stays at red500Light.
     */
    override val iconMeasure = red500Light
    override val iconMeasureSecondary = red500Light
    override val iconMeasureTertiary = red500Light
    override val iconFs = black800Light
    override val iconFsSelected = purple600Light
    override val iconOnsuccessTertiary = white400Light
    override val iconOnsuccessSecondary = white600Light
    override val iconOndangerTertiary = white400Light
    override val iconOndangerSecondary = white600Light
    override val iconOnmeasureTertiary = white400Light
    override val iconOnmeasureSecondary = white600Light
    override val iconOndesignTertiary = white400Light
    override val iconOnfigjamTertiary = white400Light
    override val iconOnfigjamSecondary = white600Light
    override val iconOndesignSecondary = white600Light
    override val iconFsAssistive = pink600Light
    override val iconFsDesign = blue600Light
    override val iconPressed = purple600Light
    /**
     * Status icons sit on the 500 step: warning yellow500Light, success green500Light and danger
     * red500Light. This is lower than the 600 or 1000 entries their text counterparts use.
     */
    override val iconWarning = yellow500Light
    override val iconBrand = purple600Light
    override val iconBrandPressed = purple700Light
    override val iconAssistiveTertiary = pink600Light
    override val iconComponent = purple600Light
    override val iconDanger = red500Light
    /**
     * Danger icon hover and pressed jump two steps, from red500Light to red700Light. The danger
     * fill only moves one step, from bgDanger red500Light to bgDangerHover red600Light.
     */
    override val iconDangerHover = red700Light
    override val iconDangerPressed = red700Light
    override val iconDangerSecondary = red500Light
    override val iconDangerSecondaryHover = red500Light
    override val iconDangerTertiary = red500Light
    override val iconDesign = blue600Light
    override val iconFsComponent = purple500Light
    override val iconMeasureHover = red700Light
    override val iconMeasurePressed = red700Light
    override val iconMeasureSecondaryHover = red500Light
    override val iconOnassistiveSecondary = white600Light
    override val iconOnassistiveTertiary = white400Light
    override val iconOnbrandSecondary = white600Light
    override val iconOnbrandTertiary = white400Light
    override val iconOncomponent = white1000Light
    override val iconOncomponentSecondary = white600Light
    override val iconOncomponentTertiary = white400Light
    override val iconOndesign = white1000Light
    override val iconOnmeasure = white1000Light
    override val iconSelected = purple600Light
    override val iconSuccess = green500Light
    override val iconSuccessPressed = green700Light
    override val iconSuccessSecondary = green500Light
    override val iconSuccessTertiary = green500Light
    /**
     * The pressed warning icon takes yellow1000Light, while the base, secondary and tertiary
     * warning icons stay at yellow500Light.
     */
    override val iconWarningPressed = yellow1000Light
    override val iconWarningSecondary = yellow500Light
    override val iconWarningTertiary = yellow500Light
    /**
     * iconMenuOnselected sits apart from the rest of the menu icon group. Position has no effect,
     * because no initializer reads another overridden property.
     */
    override val iconMenuOnselected = white1000Light
    /**
     * The desktop icon groups follow the desktop text groups entry for entry, with two exceptions.
     * Danger is red500Light instead of red400Light, and warning is yellow500Light instead of
     * yellow400Light.
     */
    override val iconDesktopforeground = white1000Light
    override val iconDesktopforegroundHover = white1000Light
    override val iconDesktopforegroundDisabled = white400Light
    override val iconDesktopforegroundOndisabled = grey900Light
    override val iconDesktopforegroundSecondary = white500Light
    override val iconDesktopforegroundDanger = red500Light
    override val iconDesktopforegroundSecondaryHover = white1000Light
    override val iconDesktopforegroundTertiary = white400Light
    override val iconDesktopforegroundTertiaryHover = white1000Light
    override val iconDesktopforegroundWarning = yellow500Light
    override val icon = black800Light
    override val iconDesktopfullscreen = white1000Light
    override val iconDesktopfullscreenHover = white1000Light
    override val iconDesktopfullscreenDisabled = white400Light
    override val iconDesktopfullscreenOndisabled = black1000Light
    override val iconDesktopfullscreenSecondary = white500Light
    override val iconDesktopfullscreenDanger = red500Light
    override val iconDesktopfullscreenSecondaryHover = white1000Light
    override val iconDesktopfullscreenTertiary = white400Light
    override val iconDesktopfullscreenTertiaryHover = white1000Light
    override val iconDesktopfullscreenWarning = yellow500Light
    override val iconDesktopbackgrounded = white500Light
    override val iconDesktopbackgroundedOndisabled = grey700Light
    override val iconDesktopbackgroundedHover = white500Light
    override val iconDesktopbackgroundedDanger = red500Light
    override val iconDesktopbackgroundedDisabled = white400Light
    override val iconDesktopbackgroundedSecondary = white500Light
    override val iconDesktopbackgroundedSecondaryHover = white500Light
    override val iconDesktopbackgroundedTertiary = white400Light
    override val iconDesktopbackgroundedTertiaryHover = white400Light
    override val iconDesktopbackgroundedWarning = yellow500Light
    override val iconFsMeasure = red500Light
    /**
     * Toolbar icons use the main black ladder of 800/500/400, matching bgToolbar at
     * white1000Light. Disabled and on-disabled both take black400Light. Pressed is purple500Light,
     * where iconPressed is purple600Light, and warning is yellow800Light, where iconWarning is
     * yellow500Light.
     */
    override val iconToolbar = black800Light
    override val iconToolbarSecondary = black500Light
    override val iconToolbarTertiary = black400Light
    override val iconToolbarOnselected = white1000Light
    override val iconToolbarSelected = purple600Light
    override val iconToolbarDanger = red500Light
    override val iconToolbarTertiaryHover = black800Light
    override val iconToolbarDisabled = black400Light
    override val iconToolbarOndisabled = black400Light
    override val iconToolbarPressed = purple500Light
    override val iconToolbarWarning = yellow800Light
    /**
     * The tooltip icon group matches the menu icon group. All three selected tiers are
     * purple400Light and pressed is purple500Light. Base and hovers are white1000Light, secondary
     * white500Light, tertiary and disabled white400Light, and on-disabled grey900Light.
     */
    override val iconTooltipSelected = purple400Light
    override val iconTooltipSelectedSecondary = purple400Light
    override val iconTooltipSelectedTertiary = purple400Light
    override val iconTooltipSecondary = white500Light
    override val iconTooltip = white1000Light
    override val iconTooltipSecondaryHover = white1000Light
    override val iconTooltipHover = white1000Light
    override val iconTooltipDanger = red500Light
    override val iconTooltipOndisabled = grey900Light
    override val iconTooltipDisabled = white400Light
    override val iconTooltipOnselected = white1000Light
    override val iconTooltipPressed = purple500Light
    override val iconTooltipWarning = yellow500Light
    override val iconTooltipTertiaryHover = white1000Light
    override val iconTooltipTertiary = white400Light
    override val iconMenuSelected = purple400Light
    override val iconMenuSelectedSecondary = purple400Light
    override val iconMenuSelectedTertiary = purple400Light
    override val iconMenuSecondary = white500Light
    override val iconMenu = white1000Light
    override val iconMenuSecondaryHover = white1000Light
    override val iconMenuHover = white1000Light
    override val iconMenuDanger = red500Light
    override val iconMenuOndisabled = grey900Light
    override val iconMenuDisabled = white400Light
    override val iconMenuWarning = yellow500Light
    override val iconMenuTertiaryHover = white1000Light
    override val iconMenuTertiary = white400Light
    override val iconMenuPressed = purple500Light
    /**
     * Menu text pairs white entries with bgMenu at grey900Light. All three selected tiers are
     * purple400Light, below the purple600Light that textSelected uses on the light background.
     */
    override val textMenuOnselected = white1000Light
    override val textMenuSelected = purple400Light
    override val textMenuSelectedSecondary = purple400Light
    override val textMenuSelectedTertiary = purple400Light
    override val textMenuSecondary = white500Light
    override val textMenu = white1000Light
    override val textMenuHover = white1000Light
    override val textMenuDanger = red400Light
    override val textMenuOndisabled = grey900Light
    override val textMenuDisabled = white400Light
    override val textMenuWarning = yellow400Light
    override val textMenuSecondaryHover = white1000Light
    override val textMenuTertiary = white400Light
    override val textMenuTertiaryHover = white1000Light
    override val textTooltipTertiaryHover = white1000Light
    override val textTooltipTertiary = white400Light
    override val textTooltipSelected = purple400Light
    override val textTooltipSelectedSecondary = purple400Light
    override val textTooltipSelectedTertiary = purple400Light
    override val textTooltipSecondary = white500Light
    override val textTooltip = white1000Light
    override val textTooltipSecondaryHover = white1000Light
    override val textTooltipHover = white1000Light
    override val textTooltipDanger = red400Light
    override val textTooltipOndisabled = grey900Light
    override val textTooltipDisabled = white400Light
    override val textTooltipOnselected = white1000Light
    override val textTooltipWarning = yellow400Light
    /**
     * Toolbar text repeats the main text ladder: black800Light, black500Light and black400Light,
     * with every hover at black800Light. Selected tiers are purple600Light like textSelected, and
     * danger is red600Light like textDanger.
     */
    override val textToolbar = black800Light
    override val textToolbarSecondary = black500Light
    override val textToolbarTertiary = black400Light
    override val textToolbarOnselected = white1000Light
    override val textToolbarSelected = purple600Light
    override val textToolbarDanger = red600Light
    override val textToolbarTertiaryHover = black800Light
    override val textToolbarDisabled = black400Light
    override val textToolbarOndisabled = black400Light
    override val textToolbarSecondaryHover = black800Light
    override val textToolbarWarning = yellow1000Light
    override val textToolbarHover = black800Light
    override val textToolbarSelectedSecondary = purple600Light
    override val textToolbarSelectedTertiary = purple600Light
    /**
     * Text over each multiplayer fill is white1000Light, except over yellow, where it is
     * black800Light. This matches the choice for textOnwarning: multiplayeryellow and bgWarning
     * are both yellow500Light.
     */
    override val textonmultiplayerpink = white1000Light
    override val textonmultiplayerpurple = white1000Light
    override val textonmultiplayeryellow = black800Light
    override val textonmultiplayergrey = white1000Light
    override val textonmultiplayerred = white1000Light
    override val textonmultiplayergreen = white1000Light
    override val textonmultiplayerblue = white1000Light
    /**
     * Each multiplayer colour is a base, hover and secondary triple. Green, grey, pink, purple,
     * red and yellow run 500, 600 and 800; for example, red is red500Light, red600Light and
     * red800Light. Blue starts one step higher at 600, 700 and 800. Grey draws on the paleBlue
     * entries.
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
     * Every coloured fill family here follows the same steps: base 500, hover 600, pressed 600,
     * secondary 700 and tertiary 200. Danger, for example, runs red500Light, red600Light,
     * red600Light, red700Light and red200Light. This holds for brand, component, figjam, design,
     * danger, warning, success, measure, assistive and handoff. A family's members are scattered
     * through the file, so changing a family means editing each one.
     */
    override val bgBrand = purple500Light
    override val bgComponent = purple500Light
    override val bgFigjam = purple500Light
    override val bgDesign = blue500Light
    override val bgDisabled = grey300Light
    override val bgAssistive = pink500Light
    override val bgDanger = red500Light
    override val bgWarning = yellow500Light
    override val bgSuccess = green500Light
    override val bgMeasure = red500Light
    /**
     * The neutral fills bg, bgFs and bgToolbar are all white1000Light. Hover, pressed and
     * secondary are grey100Light, tertiary is grey200Light, disabled is grey300Light and
     * bgDisabledSecondary is grey400Light. The toolbar's own hover, pressed, secondary, tertiary
     * and disabled repeat these values.
     */
    override val bgFs = white1000Light
    override val bgHover = grey100Light
    override val bgPressed = grey100Light
    override val bgInverse = grey800Light
    /**
     * bgInfo and bgSelected share purple200Light. The selected family steps to purple300Light for
     * hover and pressed, purple100Light for secondary and tertiary, and purple500Light for strong.
     */
    override val bgInfo = purple200Light
    override val bgTertiary = grey200Light
    override val bgSecondary = grey100Light
    override val bgSelected = purple200Light
    override val bgHandoff = green500Light
    override val bgDisabledSecondary = grey400Light
    /**
     * All three on-selected fills are purple300Light, so hovering or pressing an on-selected area
     * leaves its fill unchanged.
     */
    override val bgOnselected = purple300Light
    override val bgOnselectedHover = purple300Light
    override val bgOnselectedPressed = purple300Light
    override val bgSelectedHover = purple300Light
    override val bgSelectedPressed = purple300Light
    /**
     * The three desktop fill groups differ only in base, hover and pressed. Fullscreen is
     * black1000Light with grey900Light for both, backgrounded is grey700Light with grey600Light
     * and grey800Light, and foreground is grey900Light with grey800Light for both. All three share
     * secondary grey700Light, tertiary grey600Light and disabled grey500Light.
     */
    override val bgDesktopfullscreen = black1000Light
    override val bgDesktopfullscreenDisabled = grey500Light
    override val bgDesktopfullscreenSecondary = grey700Light
    override val bgDesktopfullscreenHover = grey900Light
    override val bgDesktopfullscreenTertiary = grey600Light
    override val bgDesktopfullscreenPressed = grey900Light
    override val bgDesktopbackgrounded = grey700Light
    override val bgDesktopbackgroundedDisabled = grey500Light
    override val bgDesktopbackgroundedSecondary = grey700Light
    override val bgDesktopbackgroundedHover = grey600Light
    override val bgDesktopbackgroundedTertiary = grey600Light
    override val bgDesktopbackgroundedPressed = grey800Light
    override val bgDesktopforeground = grey900Light
    override val bgDesktopforegroundDisabled = grey500Light
    override val bgDesktopforegroundSecondary = grey700Light
    override val bgDesktopforegroundHover = grey800Light
    override val bgDesktopforegroundTertiary = grey600Light
    override val bgDesktopforegroundPressed = grey800Light
    /**
     * As in every fill family, secondary is darker than pressed here: bgAssistiveSecondary is
     * pink700Light, while bgAssistivePressed is pink600Light.
     */
    override val bgAssistiveSecondary = pink700Light
    override val bgAssistivePressed = pink600Light
    override val bgBrandSecondary = purple700Light
    override val bgComponentSecondary = purple700Light
    override val bgFigjamSecondary = purple700Light
    override val bgDesignSecondary = blue700Light
    override val bgMenuSelected = purple500Light
    override val bgDangerSecondary = red700Light
    override val bgMeasureSecondary = red700Light
    override val bgWarningSecondary = yellow700Light
    override val bgSuccessSecondary = green700Light
    override val bgBrandPressed = purple600Light
    override val bgComponentPressed = purple600Light
    override val bgFigjamPressed = purple600Light
    override val bgDesignPressed = blue600Light
    override val bgAssistiveTertiary = pink200Light
    override val bgSelectedTertiary = purple100Light
    override val bgBrandTertiary = purple200Light
    override val bgComponentTertiary = purple200Light
    override val bgFigjamTertiary = purple200Light
    override val bgDesignTertiary = blue200Light
    override val bgDangerTertiary = red200Light
    override val bgMeasureTertiary = red200Light
    override val bgWarningTertiary = yellow200Light
    override val bgSuccessTertiary = green200Light
    override val bgMenuSelectedHover = purple600Light
    override val bgSelectedSecondary = purple100Light
    override val bgAssistiveHover = pink600Light
    override val bgBrandHover = purple600Light
    override val bgComponentHover = purple600Light
    override val bgFigjamHover = purple600Light
    override val bgDesignHover = blue600Light
    override val bgMeasureHover = red600Light
    override val bgWarningHover = yellow600Light
    override val bgWarningPressed = yellow600Light
    override val bgSuccessHover = green600Light
    override val bgDangerHover = red600Light
    override val bgDangerPressed = red600Light
    /**
     * The selected secondary and tertiary fills for menu, toolbar and tooltip all use
     * palePurple800Light. Their selected, hover and pressed fills use purple500Light and
     * purple600Light.
     */
    override val bgMenuSelectedSecondary = palePurple800Light
    override val bgToolbar = white1000Light
    override val bgToolbarDisabled = grey300Light
    override val bgToolbarSelected = purple500Light
    override val bgToolbarPressed = grey100Light
    override val bgToolbarTertiary = grey200Light
    override val bgMeasurePressed = red600Light
    override val bgMenuSelectedTertiary = palePurple800Light
    override val bgSelectedStrong = purple500Light
    override val bgHandoffTertiary = green200Light
    override val bgMenuSelectedPressed = purple600Light
    override val bgToolbarSelectedPressed = purple600Light
    /**
     * The Fs fills match the main families except at some tertiary steps. bgFsComponentTertiary is
     * purple300Light where bgComponentTertiary is purple200Light, and bgFsDesignTertiary is
     * blue300Light where bgDesignTertiary is blue200Light. The assistive and measure tertiaries
     * stay at 200.
     */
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
    override val bgFsMeasureTertiary = red200Light
    override val bgFsMeasureSecondary = red700Light
    /**
     * The Fs selected fills equal their main counterparts: purple200Light, as for bgSelected, and
     * purple100Light, as for bgSelectedSecondary.
     */
    override val bgFsSelected = purple200Light
    override val bgFsSelectedSecondary = purple100Light
    override val bgToolbarSelectedTertiary = palePurple800Light
    override val bgHandoffHover = green600Light
    override val bgHandoffPressed = green600Light
    override val bgToolbarSelectedSecondary = palePurple800Light
    override val bgSuccessPressed = green600Light
    override val bgHandoffSecondary = green700Light
    override val bgToolbarHover = grey100Light
    /**
     * Menu and tooltip borders match entry for entry. Base, disabled and disabled strong are
     * grey700Light, strong is white1000Light, selected is purple500Light, selected strong is
     * purple400Light, on-selected is purple600Light and on-selected strong is white1000Light.
     */
    override val borderMenuSelectedStrong = purple400Light
    override val borderTooltipSelected = purple500Light
    override val borderTooltipStrong = white1000Light
    override val borderTooltipOnselected = purple600Light
    override val borderTooltipOnselectedStrong = white1000Light
    override val borderTooltipDisabled = grey700Light
    override val borderTooltipDisabledStrong = grey700Light
    override val borderTooltipSelectedStrong = purple400Light
    override val borderTooltip = grey700Light
    override val borderDesktopfullscreenDisabled = grey900Light
    override val borderDesktopfullscreenStrong = white1000Light
    override val borderDesktopforegroundDisabled = grey700Light
    override val borderDesktopforegroundStrong = white1000Light
    override val borderOnmeasureStrong = white1000Light
    override val borderDesktopbackgrounded = grey600Light
    override val borderDesktopbackgroundedDisabled = grey700Light
    override val borderDesktopbackgroundedStrong = white500Light
    override val borderOndangerStrong = white1000Light
    override val borderOndesignStrong = white1000Light
    override val borderOnsuccessStrong = white1000Light
    override val borderHandoffStrong = white1000Light
    /**
     * Coloured borders pair a 300 base with a 600 strong entry. For example, borderBrand is
     * purple300Light and borderBrandStrong is purple600Light. Design, component, figjam, danger,
     * success, measure and assistive follow the same pattern. Warning differs: borderWarning is
     * yellow300Light and borderWarningStrong is yellow1000Light.
     */
    override val borderBrand = purple300Light
    override val borderComponent = purple300Light
    override val borderFigjam = purple300Light
    override val borderDesign = blue300Light
    override val borderAssistive = pink300Light
    override val borderFigjamStrong = purple600Light
    override val borderSuccess = green300Light
    override val borderDesignStrong = blue600Light
    override val borderComponentStrong = purple600Light
    override val borderOnassistiveStrong = white1000Light
    /**
     * Each on-colour border pairs a 600 entry with a white1000Light strong entry; for example,
     * borderOnfigjam is purple600Light. Two pairs differ. Warning uses yellow700Light and
     * black800Light, and selected uses purple300Light and black800Light.
     */
    override val borderOnfigjamStrong = purple600Light
    override val borderToolbarOnselected = white1000Light
    override val borderMenuOnselected = purple600Light
    override val borderOnassistive = pink600Light
    override val borderSelected = purple500Light
    override val borderToolbarStrong = grey800Light
    override val borderOnbrand = purple600Light
    /**
     * Fs borders keep the 300 base but drop the strong entry to 500. FsDesign, for example, is
     * blue300Light and blue500Light, where the main design border uses blue600Light for strong.
     * FsMeasure uses red500Light at both levels.
     */
    override val borderFsMeasureStrong = red500Light
    override val borderFsOnassistive = pink600Light
    override val borderFsOnassistiveStrong = white1000Light
    override val borderFsAssistive = pink300Light
    override val borderFsComponentStrong = purple500Light
    override val borderFsOncomponent = purple600Light
    override val borderFsOncomponentStrong = white1000Light
    override val borderFsComponent = purple300Light
    override val borderFsDesign = blue300Light
    override val borderFsDesignStrong = blue500Light
    override val borderFsMeasure = red500Light
    override val borderFsOndesign = blue600Light
    override val borderFsOndesignStrong = white1000Light
    override val borderFsOnmeasure = red600Light
    override val borderFsOnmeasureStrong = white1000Light
    override val borderFsSelected = purple500Light
    override val borderToolbarDisabled = grey200Light
    override val borderOnmeasure = red600Light
    override val borderDangerStrong = red600Light
    override val borderToolbarSelectedStrong = purple400Light
    override val borderToolbarSelected = purple500Light
    override val borderSuccessStrong = green600Light
    override val borderOnwarning = yellow700Light
    override val borderMenuDisabled = grey700Light
    override val borderComponentHover = purple500Light
    override val borderSelectedStrong = purple600Light
    override val borderOnbrandStrong = white1000Light
    override val borderMeasure = red300Light
    override val borderMeasureStrong = red600Light
    override val borderOnselectedStrong = black800Light
    override val borderOnsuccess = green600Light
    override val borderMenuOnselectedStrong = white1000Light
    override val borderMenuSelected = purple500Light
    override val borderBrandStrong = purple600Light
    /**
     * Neutral borders pair grey200Light with grey800Light for strong, and the toolbar and Fs
     * borders repeat this pair. borderDisabled is grey200Light, but borderDisabledStrong takes
     * black400Light, the same entry as textDisabled.
     */
    override val border = grey200Light
    override val borderStrong = grey800Light
    override val borderMenuStrong = white1000Light
    override val borderMenuDisabledStrong = grey700Light
    override val borderOndanger = red600Light
    override val borderOndesign = blue600Light
    override val borderOnselected = purple300Light
    override val borderOncomponent = purple600Light
    override val borderOncomponentStrong = white1000Light
    override val borderOnwarningStrong = black800Light
    override val borderDanger = red300Light
    override val borderWarningStrong = yellow1000Light
    override val borderWarning = yellow300Light
    override val borderAssistiveStrong = pink600Light
    override val borderDesktopforeground = grey700Light
    override val borderDesktopfullscreen = grey900Light
    override val borderDisabled = grey200Light
    override val borderDisabledStrong = black400Light
    override val borderFs = grey200Light
    override val borderFsAssistiveStrong = pink500Light
    override val borderFsOnselected = purple300Light
    override val borderFsOnselectedStrong = black800Light
    override val borderFsSelectedStrong = purple500Light
    override val borderFsStrong = grey800Light
    override val borderHandoff = green600Light
    override val borderMenu = grey700Light
    override val borderOnfigjam = purple600Light
    override val borderToolbar = grey200Light
    /**
     * Menu fills use a grey ladder: base grey900Light, hover and pressed grey800Light, secondary
     * grey700Light, tertiary grey600Light and disabled grey500Light. The tooltip fills and the
     * foreground desktop fills repeat these values exactly.
     */
    override val bgMenuDisabled = grey500Light
    override val bg = white1000Light
    override val bgMenuSecondary = grey700Light
    override val bgMenu = grey900Light
    override val bgMenuHover = grey800Light
    override val bgMenuPressed = grey800Light
    override val bgMenuTertiary = grey600Light
    override val bgTooltip = grey900Light
    override val bgTooltipSecondary = grey700Light
    override val bgTooltipHover = grey800Light
    /**
     * The toolbar's selected hover matches its selected pressed at purple600Light. The other
     * selected surfaces follow the same pairing.
     */
    override val bgToolbarSelectedHover = purple600Light
    override val bgTooltipDisabled = grey500Light
    override val bgToolbarSecondary = grey100Light
    override val bgTooltipSelected = purple500Light
    override val bgTooltipPressed = grey800Light
    override val bgTooltipSelectedHover = purple600Light
    override val bgTooltipTertiary = grey600Light
    /**
     * The tooltip's selected secondary and tertiary fills use palePurple800Light, as the menu and
     * toolbar do. Its selected, hover and pressed fills use purple500Light, purple600Light and
     * purple600Light.
     */
    override val bgTooltipSelectedSecondary = palePurple800Light
    override val bgTooltipSelectedTertiary = palePurple800Light
    override val bgTooltipSelectedPressed = purple600Light
}
