/*
 * Defines the dark colour theme by giving each named role of FigmaColors (backgrounds, borders,
 * icons, text and the multiplayer colours) a value taken from a palette entry ending in Dark.
 * There are no methods and no logic, only a fixed mapping that is set when an instance is
 * constructed and never changes after that. Many roles point to the same palette entry. Changing
 * one line moves only that role, while changing a palette entry moves every role that names it.
 * Roles are grouped by prefix (bg, border, icon, text, multiplayer, textonmultiplayer), and within
 * a group the suffixes Hover, Pressed, Secondary, Tertiary and Strong pick other entries from the
 * same colour family.
 */
package com.norbenix.figma.compose.designsystem

/**
 * The class is open, so a subclass can override any of these values again. Every member is an
 * override val with no explicit type, so its type is inferred from the palette entry and must fit
 * the type declared in FigmaColors. Kotlin runs the FigmaColors constructor before these
 * initializers, so any read of these properties during base construction would see them still
 * unset.
 */
open class FigmaColorsDesignDark : FigmaColors() {
    /**
     * The base background uses the same grey800Dark entry as bgFs and bgToolbar, and
     * iconOndisabled and textOndisabled use it too. Changing grey800Dark therefore moves all five
     * roles together.
     */
    override val bg = grey800Dark
    /**
     * Most coloured bg groups follow one ladder: base 500, Hover and Pressed both 600, Secondary
     * 700 and Tertiary 800. For assistive that gives pink500Dark, pink600Dark, pink600Dark,
     * pink700Dark and pink800Dark.
     */
    override val bgAssistive = pink500Dark
    override val bgAssistiveHover = pink600Dark
    /**
     * Pressed repeats the Hover entry here and in every bg group that has both, so editing one of
     * the pair without the other splits two states that are currently the same.
     */
    override val bgAssistivePressed = pink600Dark
    override val bgAssistiveSecondary = pink700Dark
    override val bgAssistiveTertiary = pink800Dark
    /**
     * Brand keeps the blue ladder but switches family at Tertiary, to paleBlue800Dark instead of
     * blue800Dark.
     */
    override val bgBrand = blue500Dark
    override val bgBrandHover = blue600Dark
    override val bgBrandPressed = blue600Dark
    override val bgBrandSecondary = blue700Dark
    /**
     * This is the same entry as bgInfo, bgSelectedSecondary and bgMenuSelectedSecondary.
     */
    override val bgBrandTertiary = paleBlue800Dark
    /**
     * Component follows the same shape as brand in the purple family, and its Tertiary switches to
     * palePurple800Dark.
     */
    override val bgComponent = purple500Dark
    override val bgComponentHover = purple600Dark
    override val bgComponentPressed = purple600Dark
    override val bgComponentSecondary = purple700Dark
    override val bgComponentTertiary = palePurple800Dark
    /**
     * Danger keeps red through all five steps, and the measure group below repeats these exact
     * entries.
     */
    override val bgDanger = red500Dark
    override val bgDangerHover = red600Dark
    override val bgDangerPressed = red600Dark
    override val bgDangerSecondary = red700Dark
    override val bgDangerTertiary = red800Dark
    /**
     * The design group names the same five entries as the brand group. They are written as
     * separate overrides, so retuning brand here does not retune design unless both blocks are
     * edited.
     */
    override val bgDesign = blue500Dark
    override val bgDesignHover = blue600Dark
    override val bgDesignPressed = blue600Dark
    override val bgDesignSecondary = blue700Dark
    override val bgDesignTertiary = paleBlue800Dark
    /**
     * The three desktop surfaces share their Disabled entry, grey500Dark, and their Secondary and
     * Tertiary entries, grey700Dark and grey600Dark. They differ in base, Hover and Pressed. For
     * backgrounded, Hover moves to grey600Dark while Pressed moves the other way, to grey800Dark.
     */
    override val bgDesktopbackgrounded = grey700Dark
    override val bgDesktopbackgroundedDisabled = grey500Dark
    override val bgDesktopbackgroundedHover = grey600Dark
    override val bgDesktopbackgroundedPressed = grey800Dark
    override val bgDesktopbackgroundedSecondary = grey700Dark
    override val bgDesktopbackgroundedTertiary = grey600Dark
    /**
     * The foreground surface starts at grey900Dark, and Hover and Pressed step back to
     * grey800Dark.
     */
    override val bgDesktopforeground = grey900Dark
    override val bgDesktopforegroundDisabled = grey500Dark
    override val bgDesktopforegroundHover = grey800Dark
    override val bgDesktopforegroundPressed = grey800Dark
    override val bgDesktopforegroundSecondary = grey700Dark
    override val bgDesktopforegroundTertiary = grey600Dark
    /**
     * The fullscreen surface starts at black1000Dark, the only bg base in black. Hover and Pressed
     * use grey900Dark.
     */
    override val bgDesktopfullscreen = black1000Dark
    override val bgDesktopfullscreenDisabled = grey500Dark
    override val bgDesktopfullscreenHover = grey900Dark
    override val bgDesktopfullscreenPressed = grey900Dark
    override val bgDesktopfullscreenSecondary = grey700Dark
    override val bgDesktopfullscreenTertiary = grey600Dark
    /**
     * bgDisabledSecondary (grey400Dark) is one step away from bgDisabled (grey500Dark). The
     * Disabled entry of every desktop, menu, toolbar and tooltip group repeats grey500Dark.
     */
    override val bgDisabled = grey500Dark
    override val bgDisabledSecondary = grey400Dark
    /**
     * Figjam names the same five entries as the component group.
     */
    override val bgFigjam = purple500Dark
    override val bgFigjamHover = purple600Dark
    override val bgFigjamPressed = purple600Dark
    override val bgFigjamSecondary = purple700Dark
    override val bgFigjamTertiary = palePurple800Dark
    /**
     * The Fs group has no Hover or Pressed entries. Its Tertiary steps differ from the main
     * groups: bgFsComponentTertiary is purple300Dark where bgComponentTertiary is
     * palePurple800Dark, and bgFsDesignTertiary is blue300Dark where bgDesignTertiary is
     * paleBlue800Dark.
     */
    override val bgFs = grey800Dark
    override val bgFsAssistive = pink500Dark
    override val bgFsAssistiveSecondary = pink700Dark
    override val bgFsAssistiveTertiary = pink800Dark
    override val bgFsComponent = purple500Dark
    override val bgFsComponentSecondary = purple700Dark
    override val bgFsComponentTertiary = purple300Dark
    override val bgFsDesign = blue500Dark
    override val bgFsDesignSecondary = blue700Dark
    override val bgFsDesignTertiary = blue300Dark
    override val bgFsMeasure = red500Dark
    override val bgFsMeasureSecondary = red700Dark
    override val bgFsMeasureTertiary = red800Dark
    /**
     * Fs selection reuses the main bgSelected and bgSelectedSecondary entries, paleBlue700Dark and
     * paleBlue800Dark.
     */
    override val bgFsSelected = paleBlue700Dark
    override val bgFsSelectedSecondary = paleBlue800Dark
    /**
     * Handoff uses the green ladder and names the same five entries as the success group further
     * down.
     */
    override val bgHandoff = green500Dark
    override val bgHandoffHover = green600Dark
    override val bgHandoffPressed = green600Dark
    override val bgHandoffSecondary = green700Dark
    override val bgHandoffTertiary = green800Dark
    /**
     * The generic Hover, Pressed and Secondary backgrounds all resolve to grey700Dark, so these
     * three states are indistinguishable in this theme.
     */
    override val bgHover = grey700Dark
    override val bgInfo = paleBlue800Dark
    /**
     * bgInverse is white1000Dark. It pairs with iconOninverse and textOninverse, which use
     * black800Dark.
     */
    override val bgInverse = white1000Dark
    override val bgMeasure = red500Dark
    override val bgMeasureHover = red600Dark
    override val bgMeasurePressed = red600Dark
    override val bgMeasureSecondary = red700Dark
    override val bgMeasureTertiary = red800Dark
    /**
     * The menu group, 11 entries, is matched one for one by the tooltip group further down. The
     * selected sub-ladder runs blue500Dark, then blue600Dark for Hover and Pressed, then
     * paleBlue800Dark for both Secondary and Tertiary.
     */
    override val bgMenu = grey900Dark
    override val bgMenuDisabled = grey500Dark
    override val bgMenuHover = grey800Dark
    override val bgMenuPressed = grey800Dark
    override val bgMenuSecondary = grey700Dark
    override val bgMenuSelected = blue500Dark
    override val bgMenuSelectedHover = blue600Dark
    override val bgMenuSelectedPressed = blue600Dark
    override val bgMenuSelectedSecondary = paleBlue800Dark
    override val bgMenuSelectedTertiary = paleBlue800Dark
    override val bgMenuTertiary = grey600Dark
    /**
     * All three onselected states use paleBlue500Dark, so hover and press produce no visible
     * change on this role.
     */
    override val bgOnselected = paleBlue500Dark
    override val bgOnselectedHover = paleBlue500Dark
    override val bgOnselectedPressed = paleBlue500Dark
    override val bgPressed = grey700Dark
    override val bgSecondary = grey700Dark
    /**
     * Selected starts at paleBlue700Dark, with Hover and Pressed at paleBlue600Dark.
     * bgSelectedStrong leaves the pale family for blue500Dark, the same entry as bgBrand.
     */
    override val bgSelected = paleBlue700Dark
    override val bgSelectedHover = paleBlue600Dark
    override val bgSelectedPressed = paleBlue600Dark
    override val bgSelectedSecondary = paleBlue800Dark
    override val bgSelectedStrong = blue500Dark
    override val bgSelectedTertiary = paleBlue800Dark
    /**
     * Success follows the standard 500, 600, 600, 700, 800 ladder in green.
     */
    override val bgSuccess = green500Dark
    override val bgSuccessHover = green600Dark
    override val bgSuccessPressed = green600Dark
    override val bgSuccessSecondary = green700Dark
    override val bgSuccessTertiary = green800Dark
    override val bgTertiary = grey600Dark
    /**
     * The toolbar differs from the menu in three places. Its base is grey800Dark, Hover and
     * Pressed go to grey1000Dark, and the selected Secondary and Tertiary use blue700Dark and
     * blue500Dark instead of paleBlue800Dark.
     */
    override val bgToolbar = grey800Dark
    override val bgToolbarDisabled = grey500Dark
    override val bgToolbarHover = grey1000Dark
    override val bgToolbarPressed = grey1000Dark
    override val bgToolbarSecondary = grey700Dark
    override val bgToolbarSelected = blue500Dark
    override val bgToolbarSelectedHover = blue600Dark
    override val bgToolbarSelectedPressed = blue600Dark
    override val bgToolbarSelectedSecondary = blue700Dark
    /**
     * The selected Tertiary returns to blue500Dark, the same entry as bgToolbarSelected, rather
     * than continuing the ladder.
     */
    override val bgToolbarSelectedTertiary = blue500Dark
    override val bgToolbarTertiary = grey600Dark
    /**
     * These tooltip entries copy the menu block above value for value, from the base grey900Dark
     * through selected paleBlue800Dark. Keeping the two in step requires editing both blocks.
     */
    override val bgTooltip = grey900Dark
    override val bgTooltipDisabled = grey500Dark
    override val bgTooltipHover = grey800Dark
    override val bgTooltipPressed = grey800Dark
    override val bgTooltipSecondary = grey700Dark
    override val bgTooltipSelected = blue500Dark
    override val bgTooltipSelectedHover = blue600Dark
    override val bgTooltipSelectedPressed = blue600Dark
    override val bgTooltipSelectedSecondary = paleBlue800Dark
    override val bgTooltipSelectedTertiary = paleBlue800Dark
    override val bgTooltipTertiary = grey600Dark
    /**
     * Warning follows the standard ladder in yellow.
     */
    override val bgWarning = yellow500Dark
    override val bgWarningHover = yellow600Dark
    override val bgWarningPressed = yellow600Dark
    override val bgWarningSecondary = yellow700Dark
    override val bgWarningTertiary = yellow800Dark
    /**
     * Most coloured border pairs use the 700 entry for the plain border and the 400 entry for
     * Strong. Assistive, brand, danger, design, figjam, measure and menu selection all follow
     * this, for example borderDanger red700Dark and borderDangerStrong red400Dark.
     */
    override val border = grey600Dark
    override val borderAssistive = pink700Dark
    override val borderAssistiveStrong = pink400Dark
    override val borderBrand = blue700Dark
    override val borderBrandStrong = blue400Dark
    override val borderComponent = purple700Dark
    /**
     * Component is the only border group with a Hover entry, purple500Dark, which sits between its
     * plain purple700Dark and Strong purple300Dark.
     */
    override val borderComponentHover = purple500Dark
    override val borderComponentStrong = purple300Dark
    override val borderDanger = red700Dark
    override val borderDangerStrong = red400Dark
    override val borderDesign = blue700Dark
    override val borderDesignStrong = blue400Dark
    /**
     * Desktop borders use grey entries for the plain and Disabled roles. Only backgrounded takes
     * white500Dark for Strong, while foreground and fullscreen take white1000Dark.
     */
    override val borderDesktopbackgrounded = grey600Dark
    override val borderDesktopbackgroundedDisabled = grey700Dark
    override val borderDesktopbackgroundedStrong = white500Dark
    override val borderDesktopforeground = grey700Dark
    override val borderDesktopforegroundDisabled = grey700Dark
    override val borderDesktopforegroundStrong = white1000Dark
    override val borderDesktopfullscreen = grey900Dark
    override val borderDesktopfullscreenDisabled = grey900Dark
    override val borderDesktopfullscreenStrong = white1000Dark
    /**
     * Disabled borders pair grey600Dark with a white400Dark Strong. The same white400Dark is the
     * disabled entry for icons and text.
     */
    override val borderDisabled = grey600Dark
    override val borderDisabledStrong = white400Dark
    override val borderFigjam = purple700Dark
    override val borderFigjamStrong = purple400Dark
    /**
     * Fs borders reverse the main pattern for component and design: the plain border uses the 300
     * entry and Strong uses 500. For example borderFsDesign is blue300Dark where borderDesign is
     * blue700Dark.
     */
    override val borderFs = grey600Dark
    override val borderFsAssistive = pink700Dark
    override val borderFsAssistiveStrong = pink500Dark
    override val borderFsComponent = purple300Dark
    override val borderFsComponentStrong = purple500Dark
    override val borderFsDesign = blue300Dark
    override val borderFsDesignStrong = blue500Dark
    /**
     * Fs measure uses red500Dark for both plain and Strong, so the two roles look identical.
     */
    override val borderFsMeasure = red500Dark
    override val borderFsMeasureStrong = red500Dark
    /**
     * Borders on a filled surface usually pair the family's 600 entry with a white1000Dark Strong.
     * On the assistive fill (bgFsAssistive pink500Dark) that gives pink600Dark and white1000Dark.
     */
    override val borderFsOnassistive = pink600Dark
    override val borderFsOnassistiveStrong = white1000Dark
    override val borderFsOncomponent = purple600Dark
    override val borderFsOncomponentStrong = white1000Dark
    override val borderFsOndesign = blue600Dark
    override val borderFsOndesignStrong = white1000Dark
    override val borderFsOnmeasure = red600Dark
    override val borderFsOnmeasureStrong = white1000Dark
    /**
     * Onselected borders are the exception. They use paleBlue500Dark, the same entry as
     * bgOnselected, with a white800Dark Strong, in both the Fs and main groups.
     */
    override val borderFsOnselected = paleBlue500Dark
    override val borderFsOnselectedStrong = white800Dark
    /**
     * Fs selected keeps blue500Dark for both plain and Strong, where the main borderSelected pair
     * uses blue500Dark and blue400Dark.
     */
    override val borderFsSelected = blue500Dark
    override val borderFsSelectedStrong = blue500Dark
    override val borderFsStrong = white800Dark
    /**
     * Handoff borders take green600Dark with a white1000Dark Strong, following the On pattern
     * rather than the green700Dark and green400Dark pair used by borderSuccess.
     */
    override val borderHandoff = green600Dark
    override val borderHandoffStrong = white1000Dark
    override val borderMeasure = red700Dark
    override val borderMeasureStrong = red400Dark
    /**
     * All three menu disabled entries are grey700Dark, the same as the plain menu border, so
     * disabled menu borders do not differ from enabled ones. The tooltip border block repeats
     * these values exactly.
     */
    override val borderMenu = grey700Dark
    override val borderMenuDisabled = grey700Dark
    override val borderMenuDisabledStrong = grey700Dark
    override val borderMenuOnselected = blue600Dark
    override val borderMenuOnselectedStrong = white1000Dark
    override val borderMenuSelected = blue500Dark
    override val borderMenuSelectedStrong = blue400Dark
    override val borderMenuStrong = white1000Dark
    override val borderOnassistive = pink600Dark
    override val borderOnassistiveStrong = white1000Dark
    override val borderOnbrand = blue600Dark
    override val borderOnbrandStrong = white1000Dark
    override val borderOncomponent = purple600Dark
    override val borderOncomponentStrong = white1000Dark
    override val borderOndanger = red600Dark
    override val borderOndangerStrong = white1000Dark
    override val borderOndesign = blue600Dark
    override val borderOndesignStrong = white1000Dark
    override val borderOnfigjam = purple600Dark
    /**
     * Unlike the other On pairs, the figjam Strong border stays purple600Dark, the same as
     * borderOnfigjam, instead of white1000Dark.
     */
    override val borderOnfigjamStrong = purple600Dark
    override val borderOnmeasure = red600Dark
    override val borderOnmeasureStrong = white1000Dark
    override val borderOnselected = paleBlue500Dark
    override val borderOnselectedStrong = white800Dark
    override val borderOnsuccess = green600Dark
    override val borderOnsuccessStrong = white1000Dark
    /**
     * On a warning fill the Strong border is black800Dark rather than white. This matches the
     * black icon and text entries used on warning fills.
     */
    override val borderOnwarning = yellow700Dark
    override val borderOnwarningStrong = black800Dark
    override val borderSelected = blue500Dark
    override val borderSelectedStrong = blue400Dark
    /**
     * The generic Strong border white800Dark is also used for borderFsStrong and the onselected
     * Strong borders.
     */
    override val borderStrong = white800Dark
    override val borderSuccess = green700Dark
    override val borderSuccessStrong = green400Dark
    override val borderToolbar = grey600Dark
    /**
     * The disabled toolbar border uses white400Dark, the same entry as borderDisabledStrong, not a
     * grey entry like the menu and tooltip disabled borders.
     */
    override val borderToolbarDisabled = white400Dark
    /**
     * The toolbar has only a single onselected entry, white1000Dark, with no separate Strong
     * variant.
     */
    override val borderToolbarOnselected = white1000Dark
    override val borderToolbarSelected = blue500Dark
    override val borderToolbarSelectedStrong = blue400Dark
    override val borderToolbarStrong = white1000Dark
    override val borderTooltip = grey700Dark
    override val borderTooltipDisabled = grey700Dark
    override val borderTooltipDisabledStrong = grey700Dark
    override val borderTooltipOnselected = blue600Dark
    override val borderTooltipOnselectedStrong = white1000Dark
    override val borderTooltipSelected = blue500Dark
    override val borderTooltipSelectedStrong = blue400Dark
    override val borderTooltipStrong = white1000Dark
    /**
     * Warning borders break the 700 and 400 rule: the plain border uses yellow900Dark while Strong
     * keeps yellow400Dark.
     */
    override val borderWarning = yellow900Dark
    override val borderWarningStrong = yellow400Dark
    /**
     * The icon section starts from white1000Dark, and the generic icon states derive from it.
     * Secondary is white500Dark, Tertiary is white400Dark, and SecondaryHover and TertiaryHover
     * both go back to white1000Dark.
     */
    override val icon = white1000Dark
    /**
     * Coloured icon groups usually use the 400 entry for base, Secondary and Tertiary, and the 300
     * entry when Pressed. Assistive follows this with pink400Dark and pink300Dark.
     */
    override val iconAssistive = pink400Dark
    override val iconAssistivePressed = pink300Dark
    override val iconAssistiveSecondary = pink400Dark
    override val iconAssistiveTertiary = pink400Dark
    /**
     * Brand icons differ: Pressed steps to blue500Dark rather than 300, and Secondary and Tertiary
     * move into the paleBlue family at 600 and 800.
     */
    override val iconBrand = blue400Dark
    override val iconBrandPressed = blue500Dark
    override val iconBrandSecondary = paleBlue600Dark
    override val iconBrandTertiary = paleBlue800Dark
    /**
     * Component and figjam icons share the same entries, purple400Dark, purple300Dark and
     * palePurple500Dark twice.
     */
    override val iconComponent = purple400Dark
    override val iconComponentPressed = purple300Dark
    override val iconComponentSecondary = palePurple500Dark
    override val iconComponentTertiary = palePurple500Dark
    /**
     * Danger icons use red500Dark for base and all Secondary and Tertiary variants, with
     * red300Dark for both Hover and Pressed. The measure icon block repeats these six values.
     */
    override val iconDanger = red500Dark
    override val iconDangerHover = red300Dark
    override val iconDangerPressed = red300Dark
    override val iconDangerSecondary = red500Dark
    override val iconDangerSecondaryHover = red500Dark
    override val iconDangerTertiary = red500Dark
    override val iconDesign = blue400Dark
    override val iconDesignPressed = blue300Dark
    override val iconDesignSecondary = blue400Dark
    override val iconDesignTertiary = blue400Dark
    /**
     * On the backgrounded desktop surface the icon stays white500Dark when hovered, and
     * TertiaryHover stays white400Dark. The foreground and fullscreen surfaces instead raise hover
     * states to white1000Dark.
     */
    override val iconDesktopbackgrounded = white500Dark
    override val iconDesktopbackgroundedDanger = red500Dark
    override val iconDesktopbackgroundedDisabled = white400Dark
    override val iconDesktopbackgroundedHover = white500Dark
    /**
     * Each surface's Ondisabled icon equals that surface's own bg base: grey700Dark for
     * backgrounded, grey900Dark for foreground and black1000Dark for fullscreen. The same holds
     * for menu grey900Dark, toolbar grey800Dark, tooltip grey900Dark and the generic grey800Dark.
     */
    override val iconDesktopbackgroundedOndisabled = grey700Dark
    override val iconDesktopbackgroundedSecondary = white500Dark
    override val iconDesktopbackgroundedSecondaryHover = white500Dark
    override val iconDesktopbackgroundedTertiary = white400Dark
    override val iconDesktopbackgroundedTertiaryHover = white400Dark
    override val iconDesktopbackgroundedWarning = yellow500Dark
    override val iconDesktopforeground = white1000Dark
    override val iconDesktopforegroundDanger = red500Dark
    override val iconDesktopforegroundDisabled = white400Dark
    override val iconDesktopforegroundHover = white1000Dark
    override val iconDesktopforegroundOndisabled = grey900Dark
    override val iconDesktopforegroundSecondary = white500Dark
    override val iconDesktopforegroundSecondaryHover = white1000Dark
    override val iconDesktopforegroundTertiary = white400Dark
    override val iconDesktopforegroundTertiaryHover = white1000Dark
    override val iconDesktopforegroundWarning = yellow500Dark
    override val iconDesktopfullscreen = white1000Dark
    override val iconDesktopfullscreenDanger = red500Dark
    override val iconDesktopfullscreenDisabled = white400Dark
    override val iconDesktopfullscreenHover = white1000Dark
    override val iconDesktopfullscreenOndisabled = black1000Dark
    override val iconDesktopfullscreenSecondary = white500Dark
    override val iconDesktopfullscreenSecondaryHover = white1000Dark
    override val iconDesktopfullscreenTertiary = white400Dark
    override val iconDesktopfullscreenTertiaryHover = white1000Dark
    override val iconDesktopfullscreenWarning = yellow500Dark
    override val iconDisabled = white400Dark
    override val iconFigjam = purple400Dark
    override val iconFigjamPressed = purple300Dark
    override val iconFigjamSecondary = palePurple500Dark
    override val iconFigjamTertiary = palePurple500Dark
    /**
     * Fs icons mostly match the main icons, but iconFsComponent is purple500Dark where
     * iconComponent is purple400Dark.
     */
    override val iconFs = white1000Dark
    override val iconFsAssistive = pink400Dark
    override val iconFsComponent = purple500Dark
    override val iconFsDesign = blue400Dark
    override val iconFsMeasure = red500Dark
    override val iconFsOnassistive = white1000Dark
    override val iconFsOncomponent = white1000Dark
    override val iconFsOndesign = white1000Dark
    override val iconFsOnmeasure = white1000Dark
    /**
     * All Fs On icons, onselected included, use white1000Dark, with no Secondary or Tertiary
     * tiers.
     */
    override val iconFsOnselected = white1000Dark
    override val iconFsSecondary = white500Dark
    override val iconFsSelected = blue400Dark
    override val iconFsTertiary = white400Dark
    /**
     * Handoff icons are white rather than green (white1000Dark, white600Dark, white400Dark), and
     * only Pressed uses green300Dark.
     */
    override val iconHandoff = white1000Dark
    override val iconHandoffPressed = green300Dark
    override val iconHandoffSecondary = white600Dark
    override val iconHandoffTertiary = white400Dark
    override val iconHover = white1000Dark
    override val iconMeasure = red500Dark
    override val iconMeasureHover = red300Dark
    override val iconMeasurePressed = red300Dark
    override val iconMeasureSecondary = red500Dark
    override val iconMeasureSecondaryHover = red500Dark
    override val iconMeasureTertiary = red500Dark
    /**
     * The menu icon block is repeated value for value by the tooltip block. The toolbar block
     * repeats it except that iconToolbarOndisabled is grey800Dark, matching bgToolbar.
     */
    override val iconMenu = white1000Dark
    override val iconMenuDanger = red500Dark
    override val iconMenuDisabled = white400Dark
    override val iconMenuHover = white1000Dark
    override val iconMenuOndisabled = grey900Dark
    override val iconMenuOnselected = white1000Dark
    /**
     * Pressed menu icons use blue500Dark, while the generic iconPressed further down uses
     * blue600Dark.
     */
    override val iconMenuPressed = blue500Dark
    override val iconMenuSecondary = white500Dark
    override val iconMenuSecondaryHover = white1000Dark
    override val iconMenuSelected = blue400Dark
    override val iconMenuSelectedSecondary = blue400Dark
    override val iconMenuSelectedTertiary = blue400Dark
    override val iconMenuTertiary = white400Dark
    override val iconMenuTertiaryHover = white1000Dark
    override val iconMenuWarning = yellow500Dark
    /**
     * Icons on coloured fills use the triplet white1000Dark, white600Dark and white400Dark for
     * base, Secondary and Tertiary. Assistive, brand, component, danger, design, figjam, measure
     * and success all use it.
     */
    override val iconOnassistive = white1000Dark
    override val iconOnassistiveSecondary = white600Dark
    override val iconOnassistiveTertiary = white400Dark
    override val iconOnbrand = white1000Dark
    override val iconOnbrandSecondary = white600Dark
    override val iconOnbrandTertiary = white400Dark
    override val iconOncomponent = white1000Dark
    override val iconOncomponentSecondary = white600Dark
    override val iconOncomponentTertiary = white400Dark
    override val iconOndanger = white1000Dark
    override val iconOndangerSecondary = white600Dark
    override val iconOndangerTertiary = white400Dark
    override val iconOndesign = white1000Dark
    override val iconOndesignSecondary = white600Dark
    override val iconOndesignTertiary = white400Dark
    override val iconOndisabled = grey800Dark
    override val iconOnfigjam = white1000Dark
    override val iconOnfigjamSecondary = white600Dark
    override val iconOnfigjamTertiary = white400Dark
    /**
     * The two dark-on-light cases use black entries. Oninverse uses black800Dark, and onwarning
     * uses the triplet black800Dark, black500Dark and black400Dark.
     */
    override val iconOninverse = black800Dark
    override val iconOnmeasure = white1000Dark
    override val iconOnmeasureSecondary = white600Dark
    override val iconOnmeasureTertiary = white400Dark
    /**
     * Onselected icons differ from the other On triplets: Secondary is white500Dark, and there is
     * an extra Strong entry that matches the base white1000Dark.
     */
    override val iconOnselected = white1000Dark
    override val iconOnselectedSecondary = white500Dark
    override val iconOnselectedStrong = white1000Dark
    override val iconOnselectedTertiary = white400Dark
    override val iconOnsuccess = white1000Dark
    override val iconOnsuccessSecondary = white600Dark
    override val iconOnsuccessTertiary = white400Dark
    override val iconOnwarning = black800Dark
    override val iconOnwarningSecondary = black500Dark
    override val iconOnwarningTertiary = black400Dark
    override val iconPressed = blue600Dark
    override val iconSecondary = white500Dark
    override val iconSecondaryHover = white1000Dark
    override val iconSelected = blue400Dark
    override val iconSelectedSecondary = blue400Dark
    override val iconSelectedTertiary = blue400Dark
    /**
     * Success icons use green500Dark everywhere except Pressed, which moves to green300Dark.
     */
    override val iconSuccess = green500Dark
    override val iconSuccessPressed = green300Dark
    override val iconSuccessSecondary = green500Dark
    override val iconSuccessTertiary = green500Dark
    override val iconTertiary = white400Dark
    override val iconTertiaryHover = white1000Dark
    override val iconToolbar = white1000Dark
    override val iconToolbarDanger = red500Dark
    override val iconToolbarDisabled = white400Dark
    override val iconToolbarHover = white1000Dark
    override val iconToolbarOndisabled = grey800Dark
    override val iconToolbarOnselected = white1000Dark
    override val iconToolbarPressed = blue500Dark
    override val iconToolbarSecondary = white500Dark
    override val iconToolbarSecondaryHover = white1000Dark
    override val iconToolbarSelected = blue400Dark
    override val iconToolbarSelectedSecondary = blue400Dark
    override val iconToolbarSelectedTertiary = blue400Dark
    override val iconToolbarTertiary = white400Dark
    override val iconToolbarTertiaryHover = white1000Dark
    override val iconToolbarWarning = yellow500Dark
    override val iconTooltip = white1000Dark
    override val iconTooltipDanger = red500Dark
    override val iconTooltipDisabled = white400Dark
    override val iconTooltipHover = white1000Dark
    override val iconTooltipOndisabled = grey900Dark
    override val iconTooltipOnselected = white1000Dark
    override val iconTooltipPressed = blue500Dark
    override val iconTooltipSecondary = white500Dark
    override val iconTooltipSecondaryHover = white1000Dark
    override val iconTooltipSelected = blue400Dark
    override val iconTooltipSelectedSecondary = blue400Dark
    override val iconTooltipSelectedTertiary = blue400Dark
    override val iconTooltipTertiary = white400Dark
    override val iconTooltipTertiaryHover = white1000Dark
    override val iconTooltipWarning = yellow500Dark
    /**
     * Warning icons use yellow500Dark with a yellow400Dark Pressed, one step away rather than the
     * two-step 300 used by most groups.
     */
    override val iconWarning = yellow500Dark
    override val iconWarningPressed = yellow400Dark
    override val iconWarningSecondary = yellow500Dark
    override val iconWarningTertiary = yellow500Dark
    /**
     * Each multiplayer colour has three entries: base, hover one step further in the same family,
     * and secondary at 800. Blue starts at blue600Dark, so it goes 600, 700, 800, while the others
     * start at 500, for example green500Dark, green600Dark and green800Dark.
     */
    override val multiplayerblue = blue600Dark
    override val multiplayerbluehover = blue700Dark
    override val multiplayerbluesecondary = blue800Dark
    override val multiplayergreen = green500Dark
    override val multiplayergreenhover = green600Dark
    override val multiplayergreensecondary = green800Dark
    /**
     * The grey multiplayer colour is drawn from the paleBlue family, not from the grey entries.
     */
    override val multiplayergrey = paleBlue500Dark
    override val multiplayergreyhover = paleBlue600Dark
    override val multiplayergreysecondary = paleBlue800Dark
    override val multiplayerpink = pink500Dark
    override val multiplayerpinkhover = pink600Dark
    override val multiplayerpinksecondary = pink800Dark
    override val multiplayerpurple = purple500Dark
    override val multiplayerpurplehover = purple600Dark
    override val multiplayerpurplesecondary = purple800Dark
    override val multiplayerred = red500Dark
    override val multiplayerredhover = red600Dark
    override val multiplayerredsecondary = red800Dark
    override val multiplayeryellow = yellow500Dark
    override val multiplayeryellowhover = yellow600Dark
    override val multiplayeryellowsecondary = yellow800Dark
    /**
     * Text entries mostly mirror the icon entries of the same suffix. They differ mainly for
     * status colours, where text uses the 400 entry and icons use 500, for example textDanger
     * red400Dark against iconDanger red500Dark.
     */
    override val text = white1000Dark
    override val textAssistive = pink400Dark
    override val textAssistivePressed = pink300Dark
    override val textAssistiveSecondary = pink400Dark
    override val textAssistiveTertiary = pink400Dark
    /**
     * All brand text tiers are blue400Dark, while brand icons move to paleBlue entries for
     * Secondary and Tertiary.
     */
    override val textBrand = blue400Dark
    override val textBrandSecondary = blue400Dark
    override val textBrandTertiary = blue400Dark
    override val textComponent = purple400Dark
    override val textComponentPressed = purple300Dark
    override val textComponentSecondary = palePurple500Dark
    override val textComponentTertiary = palePurple500Dark
    override val textDanger = red400Dark
    override val textDangerSecondary = red400Dark
    override val textDangerTertiary = red400Dark
    override val textDesign = blue400Dark
    override val textDesignPressed = blue300Dark
    override val textDesignSecondary = blue400Dark
    override val textDesignTertiary = blue400Dark
    /**
     * The desktop text blocks copy the matching desktop icon blocks, except that Danger and
     * Warning use red400Dark and yellow400Dark instead of the icons' 500 entries.
     */
    override val textDesktopbackgrounded = white500Dark
    override val textDesktopbackgroundedDanger = red400Dark
    override val textDesktopbackgroundedDisabled = white400Dark
    override val textDesktopbackgroundedHover = white500Dark
    override val textDesktopbackgroundedOndisabled = grey700Dark
    override val textDesktopbackgroundedSecondary = white500Dark
    override val textDesktopbackgroundedSecondaryHover = white500Dark
    override val textDesktopbackgroundedTertiary = white400Dark
    override val textDesktopbackgroundedTertiaryHover = white400Dark
    override val textDesktopbackgroundedWarning = yellow400Dark
    override val textDesktopforeground = white1000Dark
    override val textDesktopforegroundDanger = red400Dark
    override val textDesktopforegroundDisabled = white400Dark
    override val textDesktopforegroundHover = white1000Dark
    /**
     * As with icons, Ondisabled text on the foreground surface equals bgDesktopforeground,
     * grey900Dark.
     */
    override val textDesktopforegroundOndisabled = grey900Dark
    override val textDesktopforegroundSecondary = white500Dark
    override val textDesktopforegroundSecondaryHover = white1000Dark
    override val textDesktopforegroundTertiary = white400Dark
    override val textDesktopforegroundTertiaryHover = white1000Dark
    override val textDesktopforegroundWarning = yellow400Dark
    override val textDesktopfullscreen = white1000Dark
    override val textDesktopfullscreenDanger = red400Dark
    override val textDesktopfullscreenDisabled = white400Dark
    override val textDesktopfullscreenHover = white1000Dark
    override val textDesktopfullscreenOndisabled = black1000Dark
    override val textDesktopfullscreenSecondary = white500Dark
    override val textDesktopfullscreenSecondaryHover = white1000Dark
    override val textDesktopfullscreenTertiary = white400Dark
    override val textDesktopfullscreenTertiaryHover = white1000Dark
    override val textDesktopfullscreenWarning = yellow400Dark
    override val textDisabled = white400Dark
    override val textFigjam = purple400Dark
    override val textFigjamPressed = purple300Dark
    override val textFigjamSecondary = palePurple500Dark
    override val textFigjamTertiary = palePurple500Dark
    override val textFs = white1000Dark
    override val textFsAssistive = pink400Dark
    /**
     * Like iconFsComponent, this Fs component text uses purple500Dark, one step away from
     * textComponent purple400Dark.
     */
    override val textFsComponent = purple500Dark
    override val textFsDesign = blue400Dark
    override val textFsMeasure = red400Dark
    override val textFsOnassistive = white1000Dark
    override val textFsOncomponent = white1000Dark
    override val textFsOndesign = white1000Dark
    override val textFsOnmeasure = white1000Dark
    /**
     * Fs onselected text is white800Dark, unlike iconFsOnselected, which is white1000Dark.
     */
    override val textFsOnselected = white800Dark
    override val textFsSecondary = white500Dark
    override val textFsSelected = blue400Dark
    override val textFsTertiary = white400Dark
    /**
     * Handoff text has no Pressed entry, unlike iconHandoff. Its white triplet matches the On
     * pattern.
     */
    override val textHandoff = white1000Dark
    override val textHandoffSecondary = white600Dark
    override val textHandoffTertiary = white400Dark
    override val textHover = white1000Dark
    override val textMeasure = red400Dark
    override val textMeasureSecondary = red400Dark
    override val textMeasureTertiary = red400Dark
    override val textMenu = white1000Dark
    override val textMenuDanger = red400Dark
    override val textMenuDisabled = white400Dark
    override val textMenuHover = white1000Dark
    override val textMenuOndisabled = grey900Dark
    override val textMenuOnselected = white1000Dark
    override val textMenuSecondary = white500Dark
    override val textMenuSecondaryHover = white1000Dark
    override val textMenuSelected = blue400Dark
    override val textMenuSelectedSecondary = blue400Dark
    override val textMenuSelectedTertiary = blue400Dark
    override val textMenuTertiary = white400Dark
    override val textMenuTertiaryHover = white1000Dark
    override val textMenuWarning = yellow400Dark
    /**
     * Text on coloured fills uses the same white1000Dark, white600Dark and white400Dark triplet as
     * the On icons.
     */
    override val textOnassistive = white1000Dark
    override val textOnassistiveSecondary = white600Dark
    override val textOnassistiveTertiary = white400Dark
    override val textOnbrand = white1000Dark
    override val textOnbrandSecondary = white600Dark
    override val textOnbrandTertiary = white400Dark
    override val textOncomponent = white1000Dark
    override val textOncomponentSecondary = white600Dark
    override val textOncomponentTertiary = white400Dark
    override val textOndanger = white1000Dark
    override val textOndangerSecondary = white600Dark
    override val textOndangerTertiary = white400Dark
    override val textOndesign = white1000Dark
    override val textOndesignSecondary = white600Dark
    override val textOndesignTertiary = white400Dark
    override val textOndisabled = grey800Dark
    override val textOnfigjam = white1000Dark
    override val textOnfigjamSecondary = white600Dark
    override val textOnfigjamTertiary = white400Dark
    override val textOninverse = black800Dark
    override val textOnmeasure = white1000Dark
    override val textOnmeasureSecondary = white600Dark
    override val textOnmeasureTertiary = white400Dark
    /**
     * Onselected text starts at white800Dark rather than white1000Dark. The Strong entry restores
     * white1000Dark, so base and Strong differ here even though they are equal for icons.
     */
    override val textOnselected = white800Dark
    override val textOnselectedSecondary = white500Dark
    override val textOnselectedStrong = white1000Dark
    override val textOnselectedTertiary = white400Dark
    override val textOnsuccess = white1000Dark
    override val textOnsuccessSecondary = white600Dark
    override val textOnsuccessTertiary = white400Dark
    /**
     * Text on a warning fill uses the black triplet 800, 500 and 400, the same as iconOnwarning.
     */
    override val textOnwarning = black800Dark
    override val textOnwarningSecondary = black500Dark
    override val textOnwarningTertiary = black400Dark
    override val textSecondary = white500Dark
    override val textSecondaryHover = white1000Dark
    override val textSelected = blue400Dark
    override val textSelectedSecondary = blue400Dark
    override val textSelectedTertiary = blue400Dark
    /**
     * Success text uses green400Dark for all three tiers, one step from the green500Dark success
     * icons.
     */
    override val textSuccess = green400Dark
    override val textSuccessSecondary = green400Dark
    override val textSuccessTertiary = green400Dark
    override val textTertiary = white400Dark
    override val textTertiaryHover = white1000Dark
    override val textToolbar = white1000Dark
    override val textToolbarDanger = red400Dark
    override val textToolbarDisabled = white400Dark
    override val textToolbarHover = white1000Dark
    /**
     * Toolbar Ondisabled text is grey800Dark, matching bgToolbar. The menu and tooltip Ondisabled
     * text use grey900Dark, matching their own backgrounds.
     */
    override val textToolbarOndisabled = grey800Dark
    override val textToolbarOnselected = white1000Dark
    override val textToolbarSecondary = white500Dark
    override val textToolbarSecondaryHover = white1000Dark
    override val textToolbarSelected = blue400Dark
    override val textToolbarSelectedSecondary = blue400Dark
    override val textToolbarSelectedTertiary = blue400Dark
    override val textToolbarTertiary = white400Dark
    override val textToolbarTertiaryHover = white1000Dark
    override val textToolbarWarning = yellow400Dark
    override val textTooltip = white1000Dark
    override val textTooltipDanger = red400Dark
    override val textTooltipDisabled = white400Dark
    override val textTooltipHover = white1000Dark
    override val textTooltipOndisabled = grey900Dark
    override val textTooltipOnselected = white1000Dark
    override val textTooltipSecondary = white500Dark
    override val textTooltipSecondaryHover = white1000Dark
    override val textTooltipSelected = blue400Dark
    override val textTooltipSelectedSecondary = blue400Dark
    override val textTooltipSelectedTertiary = blue400Dark
    override val textTooltipTertiary = white400Dark
    override val textTooltipTertiaryHover = white1000Dark
    override val textTooltipWarning = yellow400Dark
    /**
     * Warning text uses yellow400Dark for every tier, the same as the Warning entries in the
     * desktop, menu, toolbar and tooltip text blocks.
     */
    override val textWarning = yellow400Dark
    override val textWarningSecondary = yellow400Dark
    override val textWarningTertiary = yellow400Dark
    /**
     * Text on each multiplayer colour is white1000Dark, except yellow.
     */
    override val textonmultiplayerblue = white1000Dark
    override val textonmultiplayergreen = white1000Dark
    override val textonmultiplayergrey = white1000Dark
    override val textonmultiplayerpink = white1000Dark
    override val textonmultiplayerpurple = white1000Dark
    override val textonmultiplayerred = white1000Dark
    /**
     * Yellow is the only multiplayer colour with dark text, black800Dark, the same entry used for
     * text on the warning fill, which is also yellow500Dark.
     */
    override val textonmultiplayeryellow = black800Dark
}
