/*
 * Declares a palette contract of Compose Color values: an abstract class made only of abstract
 * read-only Color properties, with no constructor parameters, init block, functions or stored
 * state. A concrete subclass supplies every value. Code holding a FigmaColors reference reads the
 * members it needs, so the subclass behind that reference decides each colour returned. Members
 * sit in consecutive runs by name prefix: bg, border, text and icon, then the multiplayer colours
 * and the textonmultiplayer colours. No member is derived from another, and no call order applies.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.graphics.Color

/**
 * Because the class is abstract it cannot be instantiated directly; a subclass or object
 * expression calls its no-argument constructor and must override every property below, or stay
 * abstract itself. Adding a property here breaks compilation of each concrete subclass until it
 * supplies the new value, and renaming or removing one breaks every override and read of it. The
 * base constructor reads none of these properties, so no read made during base construction can
 * see a subclass override before it is assigned.
 */
abstract class FigmaColors {
    /**
     * An abstract val fixes only a getter, so an override may be a stored val, a custom get() or
     * even a var. For example, override val bg = Color.Red stores one value, while override val bg
     * get() = Color.Red.copy(alpha = 0.5f) builds a new Color on every read; the reads still
     * compare equal because Color equality compares the packed value.
     */
    abstract val bg: Color
    /**
     * Each state variant stands apart from bg: nothing here derives Disabled, Hover or Pressed
     * from the base colour. A subclass that wants bgHover to match bg must assign the same Color
     * to both.
     */
    abstract val bgDisabled: Color
    abstract val bgHover: Color
    abstract val bgPressed: Color
    /**
     * Secondary and Tertiary variants are independent members too, so any ordering between them
     * exists only in the values a subclass chooses.
     */
    abstract val bgSecondary: Color
    abstract val bgTertiary: Color
    abstract val bgInverse: Color
    /**
     * The success, warning and danger runs each declare the same five names: base, Secondary,
     * Tertiary, Hover and Pressed. That makes 15 overrides a subclass must supply across the three
     * runs.
     */
    abstract val bgSuccess: Color
    abstract val bgSuccessSecondary: Color
    abstract val bgSuccessTertiary: Color
    abstract val bgSuccessHover: Color
    abstract val bgSuccessPressed: Color
    abstract val bgWarning: Color
    abstract val bgWarningSecondary: Color
    abstract val bgWarningTertiary: Color
    abstract val bgWarningHover: Color
    abstract val bgWarningPressed: Color
    abstract val bgDanger: Color
    abstract val bgDangerSecondary: Color
    abstract val bgDangerTertiary: Color
    abstract val bgDangerHover: Color
    abstract val bgDangerPressed: Color
    /**
     * bgInfo has no Secondary, Tertiary, Hover or Pressed companion in this class, so no such
     * variant can be requested for it through this type.
     */
    abstract val bgInfo: Color
    /**
     * The Figjam run repeats the five-name shape of the success run, with one override needed per
     * name.
     */
    abstract val bgFigjam: Color
    abstract val bgFigjamSecondary: Color
    abstract val bgFigjamTertiary: Color
    abstract val bgFigjamHover: Color
    abstract val bgFigjamPressed: Color
    /**
     * The Fs run differs from the other bg runs: after bgFs, bgFsSelected and
     * bgFsSelectedSecondary, the Assistive, Component, Measure and Design sub-runs each declare
     * only base, Secondary and Tertiary, with no Hover or Pressed.
     */
    abstract val bgFs: Color
    abstract val bgFsSelected: Color
    abstract val bgFsSelectedSecondary: Color
    abstract val bgFsAssistive: Color
    abstract val bgFsAssistiveSecondary: Color
    abstract val bgFsAssistiveTertiary: Color
    abstract val bgFsComponent: Color
    abstract val bgFsComponentSecondary: Color
    abstract val bgFsComponentTertiary: Color
    abstract val bgFsMeasure: Color
    abstract val bgFsMeasureSecondary: Color
    abstract val bgFsMeasureTertiary: Color
    abstract val bgFsDesign: Color
    abstract val bgFsDesignSecondary: Color
    abstract val bgFsDesignTertiary: Color
    /**
     * Brand, measure, design, assistive, component and handoff follow as six runs of the same five
     * names each, from here through bgHandoffPressed.
     */
    abstract val bgBrand: Color
    abstract val bgBrandSecondary: Color
    abstract val bgBrandTertiary: Color
    abstract val bgBrandHover: Color
    abstract val bgBrandPressed: Color
    abstract val bgMeasure: Color
    abstract val bgMeasureSecondary: Color
    abstract val bgMeasureTertiary: Color
    abstract val bgMeasureHover: Color
    abstract val bgMeasurePressed: Color
    abstract val bgDesign: Color
    abstract val bgDesignSecondary: Color
    abstract val bgDesignTertiary: Color
    abstract val bgDesignHover: Color
    abstract val bgDesignPressed: Color
    abstract val bgAssistive: Color
    abstract val bgAssistiveSecondary: Color
    abstract val bgAssistiveTertiary: Color
    abstract val bgAssistiveHover: Color
    abstract val bgAssistivePressed: Color
    abstract val bgComponent: Color
    abstract val bgComponentSecondary: Color
    abstract val bgComponentTertiary: Color
    abstract val bgComponentHover: Color
    abstract val bgComponentPressed: Color
    /**
     * The handoff run closes the five-name runs; any new run added in that shape needs all five
     * overrides in each subclass.
     */
    abstract val bgHandoff: Color
    abstract val bgHandoffSecondary: Color
    abstract val bgHandoffTertiary: Color
    abstract val bgHandoffHover: Color
    abstract val bgHandoffPressed: Color
    /**
     * The toolbar run has 11 members, adding a Disabled state and a Selected sub-run that carries
     * its own Secondary, Tertiary, Hover and Pressed names.
     */
    abstract val bgToolbar: Color
    abstract val bgToolbarSecondary: Color
    abstract val bgToolbarTertiary: Color
    abstract val bgToolbarDisabled: Color
    abstract val bgToolbarHover: Color
    abstract val bgToolbarPressed: Color
    abstract val bgToolbarSelected: Color
    abstract val bgToolbarSelectedSecondary: Color
    abstract val bgToolbarSelectedTertiary: Color
    abstract val bgToolbarSelectedHover: Color
    abstract val bgToolbarSelectedPressed: Color
    /**
     * The tooltip run declares the same 11 suffixes as the toolbar run, in the same order.
     */
    abstract val bgTooltip: Color
    abstract val bgTooltipSecondary: Color
    abstract val bgTooltipTertiary: Color
    abstract val bgTooltipDisabled: Color
    abstract val bgTooltipHover: Color
    abstract val bgTooltipPressed: Color
    abstract val bgTooltipSelected: Color
    abstract val bgTooltipSelectedSecondary: Color
    abstract val bgTooltipSelectedTertiary: Color
    abstract val bgTooltipSelectedHover: Color
    abstract val bgTooltipSelectedPressed: Color
    /**
     * The menu run has the same 11 suffixes, but Disabled comes after Pressed here. Declaration
     * order has no effect, because overrides and reads match by name.
     */
    abstract val bgMenu: Color
    abstract val bgMenuSecondary: Color
    abstract val bgMenuTertiary: Color
    abstract val bgMenuHover: Color
    abstract val bgMenuPressed: Color
    abstract val bgMenuDisabled: Color
    abstract val bgMenuSelected: Color
    abstract val bgMenuSelectedSecondary: Color
    abstract val bgMenuSelectedTertiary: Color
    abstract val bgMenuSelectedHover: Color
    abstract val bgMenuSelectedPressed: Color
    /**
     * Desktopbackgrounded, Desktopforeground and Desktopfullscreen each declare six names: base,
     * Secondary, Tertiary, Disabled, Hover and Pressed.
     */
    abstract val bgDesktopbackgrounded: Color
    abstract val bgDesktopbackgroundedSecondary: Color
    abstract val bgDesktopbackgroundedTertiary: Color
    abstract val bgDesktopbackgroundedDisabled: Color
    abstract val bgDesktopbackgroundedHover: Color
    abstract val bgDesktopbackgroundedPressed: Color
    abstract val bgDesktopforeground: Color
    abstract val bgDesktopforegroundSecondary: Color
    abstract val bgDesktopforegroundTertiary: Color
    abstract val bgDesktopforegroundDisabled: Color
    abstract val bgDesktopforegroundHover: Color
    abstract val bgDesktopforegroundPressed: Color
    abstract val bgDesktopfullscreen: Color
    abstract val bgDesktopfullscreenSecondary: Color
    abstract val bgDesktopfullscreenTertiary: Color
    abstract val bgDesktopfullscreenDisabled: Color
    abstract val bgDesktopfullscreenHover: Color
    abstract val bgDesktopfullscreenPressed: Color
    /**
     * The selected run declares six names and ends with a Strong variant, the only Strong name
     * among the bg members.
     */
    abstract val bgSelected: Color
    abstract val bgSelectedSecondary: Color
    abstract val bgSelectedTertiary: Color
    abstract val bgSelectedHover: Color
    abstract val bgSelectedPressed: Color
    abstract val bgSelectedStrong: Color
    /**
     * The Onselected names declare only base, Hover and Pressed, with no Secondary or Tertiary.
     */
    abstract val bgOnselected: Color
    abstract val bgOnselectedHover: Color
    abstract val bgOnselectedPressed: Color
    /**
     * bgDisabledSecondary is declared far from bgDisabled. It is still an ordinary independent
     * member, and its position does not pair it with anything.
     */
    abstract val bgDisabledSecondary: Color
    /**
     * Border members switch to a base and Strong pairing in place of the Secondary and Tertiary
     * levels used by bg.
     */
    abstract val border: Color
    abstract val borderDisabled: Color
    /**
     * borderDisabledStrong is declared before borderStrong. That order does not matter, since
     * every access is by name.
     */
    abstract val borderDisabledStrong: Color
    abstract val borderStrong: Color
    /**
     * Success, warning, danger and figjam each declare a base and a Strong border, which is eight
     * overrides in total.
     */
    abstract val borderSuccess: Color
    abstract val borderSuccessStrong: Color
    abstract val borderWarning: Color
    abstract val borderWarningStrong: Color
    abstract val borderDanger: Color
    abstract val borderDangerStrong: Color
    abstract val borderFigjam: Color
    abstract val borderFigjamStrong: Color
    abstract val borderSelected: Color
    abstract val borderSelectedStrong: Color
    /**
     * The On-prefixed border names, from borderOnsuccess through borderOnbrandStrong, form ten
     * base and Strong pairs, 20 members in all.
     */
    abstract val borderOnsuccess: Color
    abstract val borderOnsuccessStrong: Color
    abstract val borderOnwarning: Color
    abstract val borderOnwarningStrong: Color
    abstract val borderOnselected: Color
    abstract val borderOnselectedStrong: Color
    abstract val borderOnassistive: Color
    abstract val borderOnassistiveStrong: Color
    abstract val borderOndanger: Color
    abstract val borderOndangerStrong: Color
    abstract val borderOnfigjam: Color
    abstract val borderOnfigjamStrong: Color
    abstract val borderOncomponent: Color
    abstract val borderOncomponentStrong: Color
    abstract val borderOnmeasure: Color
    abstract val borderOnmeasureStrong: Color
    abstract val borderOndesign: Color
    abstract val borderOndesignStrong: Color
    abstract val borderOnbrand: Color
    abstract val borderOnbrandStrong: Color
    /**
     * The Fs border run holds 11 base and Strong pairs, 22 members, pairing each of Selected,
     * Assistive, Component, Measure and Design with its On-prefixed counterpart.
     */
    abstract val borderFs: Color
    abstract val borderFsStrong: Color
    abstract val borderFsSelected: Color
    abstract val borderFsSelectedStrong: Color
    abstract val borderFsOnselected: Color
    abstract val borderFsOnselectedStrong: Color
    abstract val borderFsAssistive: Color
    abstract val borderFsAssistiveStrong: Color
    abstract val borderFsOnassistive: Color
    abstract val borderFsOnassistiveStrong: Color
    abstract val borderFsComponent: Color
    abstract val borderFsComponentStrong: Color
    abstract val borderFsOncomponent: Color
    abstract val borderFsOncomponentStrong: Color
    abstract val borderFsMeasure: Color
    abstract val borderFsMeasureStrong: Color
    abstract val borderFsOnmeasure: Color
    abstract val borderFsOnmeasureStrong: Color
    abstract val borderFsDesign: Color
    abstract val borderFsDesignStrong: Color
    abstract val borderFsOndesign: Color
    abstract val borderFsOndesignStrong: Color
    /**
     * The handoff border has only a base and Strong pair, with no state variants.
     */
    abstract val borderHandoff: Color
    abstract val borderHandoffStrong: Color
    /**
     * The toolbar border run has six members; borderToolbarOnselected has no Strong partner,
     * unlike the matching tooltip and menu names.
     */
    abstract val borderToolbar: Color
    abstract val borderToolbarDisabled: Color
    abstract val borderToolbarStrong: Color
    abstract val borderToolbarSelected: Color
    abstract val borderToolbarSelectedStrong: Color
    abstract val borderToolbarOnselected: Color
    /**
     * The tooltip border run has eight members: base, Disabled, Selected and Onselected, each
     * paired with a Strong variant.
     */
    abstract val borderTooltip: Color
    abstract val borderTooltipStrong: Color
    abstract val borderTooltipDisabled: Color
    abstract val borderTooltipDisabledStrong: Color
    abstract val borderTooltipSelected: Color
    abstract val borderTooltipSelectedStrong: Color
    abstract val borderTooltipOnselected: Color
    abstract val borderTooltipOnselectedStrong: Color
    /**
     * The menu border run declares the same eight suffixes as the tooltip run, in a different
     * order.
     */
    abstract val borderMenu: Color
    abstract val borderMenuStrong: Color
    abstract val borderMenuDisabled: Color
    abstract val borderMenuDisabledStrong: Color
    abstract val borderMenuOnselected: Color
    abstract val borderMenuOnselectedStrong: Color
    abstract val borderMenuSelected: Color
    abstract val borderMenuSelectedStrong: Color
    /**
     * Each of the three desktop border groups declares three names: base, Disabled and Strong.
     */
    abstract val borderDesktopbackgrounded: Color
    abstract val borderDesktopbackgroundedDisabled: Color
    abstract val borderDesktopbackgroundedStrong: Color
    abstract val borderDesktopforeground: Color
    abstract val borderDesktopforegroundDisabled: Color
    abstract val borderDesktopforegroundStrong: Color
    abstract val borderDesktopfullscreen: Color
    abstract val borderDesktopfullscreenDisabled: Color
    abstract val borderDesktopfullscreenStrong: Color
    /**
     * borderComponent is declared apart from its Hover and Strong companions further down. Being
     * an abstract val, it still needs its own override.
     */
    abstract val borderComponent: Color
    abstract val borderAssistive: Color
    abstract val borderAssistiveStrong: Color
    abstract val borderBrand: Color
    abstract val borderBrandStrong: Color
    abstract val borderDesign: Color
    abstract val borderDesignStrong: Color
    abstract val borderMeasure: Color
    abstract val borderMeasureStrong: Color
    /**
     * borderComponentHover is the only Hover name among the border members, so hover styling for
     * other borders cannot be requested through this type.
     */
    abstract val borderComponentHover: Color
    abstract val borderComponentStrong: Color
    /**
     * Text members return to a base, Secondary and Tertiary hierarchy, adding Hover names for each
     * level in the general group.
     */
    abstract val text: Color
    abstract val textSecondary: Color
    abstract val textTertiary: Color
    abstract val textDisabled: Color
    /**
     * textHover, textSecondaryHover and textTertiaryHover give each hierarchy level its own hover
     * value rather than one shared hover colour.
     */
    abstract val textHover: Color
    abstract val textSecondaryHover: Color
    abstract val textTertiaryHover: Color
    /**
     * The brand text names declare three levels with no state variants.
     */
    abstract val textBrand: Color
    abstract val textBrandSecondary: Color
    abstract val textBrandTertiary: Color
    abstract val textFigjam: Color
    abstract val textFigjamSecondary: Color
    abstract val textFigjamTertiary: Color
    /**
     * textFigjamPressed is the only state name in the figjam text group. A subclass supplies it
     * like any other member.
     */
    abstract val textFigjamPressed: Color
    /**
     * Success, warning and danger text each declare base, Secondary and Tertiary, nine members in
     * total.
     */
    abstract val textSuccess: Color
    abstract val textSuccessSecondary: Color
    abstract val textSuccessTertiary: Color
    abstract val textWarning: Color
    abstract val textWarningSecondary: Color
    abstract val textWarningTertiary: Color
    abstract val textDanger: Color
    abstract val textDangerSecondary: Color
    abstract val textDangerTertiary: Color
    abstract val textSelected: Color
    abstract val textSelectedSecondary: Color
    abstract val textSelectedTertiary: Color
    /**
     * The On-prefixed text names, which run through textOnbrandTertiary, each declare three
     * levels.
     */
    abstract val textOnsuccess: Color
    abstract val textOnsuccessSecondary: Color
    abstract val textOnsuccessTertiary: Color
    abstract val textOnwarning: Color
    abstract val textOnwarningSecondary: Color
    abstract val textOnwarningTertiary: Color
    abstract val textOnselected: Color
    abstract val textOnselectedSecondary: Color
    /**
     * textOnselectedStrong sits between the Secondary and Tertiary names; its position changes
     * nothing, since lookup is by name.
     */
    abstract val textOnselectedStrong: Color
    abstract val textOnselectedTertiary: Color
    abstract val textOnassistive: Color
    abstract val textOnassistiveSecondary: Color
    abstract val textOnassistiveTertiary: Color
    abstract val textOndanger: Color
    abstract val textOndangerSecondary: Color
    abstract val textOndangerTertiary: Color
    abstract val textOnfigjam: Color
    abstract val textOnfigjamSecondary: Color
    abstract val textOnfigjamTertiary: Color
    abstract val textOncomponent: Color
    abstract val textOncomponentSecondary: Color
    abstract val textOncomponentTertiary: Color
    abstract val textOnmeasure: Color
    abstract val textOnmeasureSecondary: Color
    abstract val textOnmeasureTertiary: Color
    abstract val textOndesign: Color
    abstract val textOndesignSecondary: Color
    abstract val textOndesignTertiary: Color
    abstract val textOnbrand: Color
    abstract val textOnbrandSecondary: Color
    abstract val textOnbrandTertiary: Color
    /**
     * textOndisabled and textOninverse are single members with no level or state variants.
     */
    abstract val textOndisabled: Color
    abstract val textOninverse: Color
    /**
     * The Fs text run declares base, Secondary and Tertiary, then single members for Selected,
     * Component, Assistive, Measure and Design, each followed by its On-prefixed partner.
     */
    abstract val textFs: Color
    abstract val textFsSecondary: Color
    abstract val textFsTertiary: Color
    abstract val textFsSelected: Color
    abstract val textFsOnselected: Color
    abstract val textFsComponent: Color
    abstract val textFsOncomponent: Color
    abstract val textFsAssistive: Color
    abstract val textFsOnassistive: Color
    abstract val textFsMeasure: Color
    abstract val textFsOnmeasure: Color
    abstract val textFsDesign: Color
    abstract val textFsOndesign: Color
    /**
     * The handoff text names declare three levels with no states.
     */
    abstract val textHandoff: Color
    abstract val textHandoffSecondary: Color
    abstract val textHandoffTertiary: Color
    /**
     * The toolbar text run has 14 members: three levels, Disabled, three Hover names, a Selected
     * triple, Onselected, Danger, Warning and Ondisabled.
     */
    abstract val textToolbar: Color
    abstract val textToolbarSecondary: Color
    abstract val textToolbarTertiary: Color
    abstract val textToolbarDisabled: Color
    abstract val textToolbarHover: Color
    abstract val textToolbarSecondaryHover: Color
    abstract val textToolbarTertiaryHover: Color
    abstract val textToolbarSelected: Color
    abstract val textToolbarSelectedSecondary: Color
    abstract val textToolbarSelectedTertiary: Color
    abstract val textToolbarOnselected: Color
    abstract val textToolbarDanger: Color
    abstract val textToolbarWarning: Color
    abstract val textToolbarOndisabled: Color
    /**
     * The tooltip text run declares the same 14 suffixes as the toolbar text run.
     */
    abstract val textTooltip: Color
    abstract val textTooltipSecondary: Color
    abstract val textTooltipTertiary: Color
    abstract val textTooltipDisabled: Color
    abstract val textTooltipHover: Color
    abstract val textTooltipSecondaryHover: Color
    abstract val textTooltipTertiaryHover: Color
    abstract val textTooltipSelected: Color
    abstract val textTooltipSelectedSecondary: Color
    abstract val textTooltipSelectedTertiary: Color
    abstract val textTooltipOnselected: Color
    abstract val textTooltipDanger: Color
    abstract val textTooltipWarning: Color
    abstract val textTooltipOndisabled: Color
    /**
     * The menu text run again declares those 14 suffixes, so a change to one of the three runs
     * usually means matching changes in each subclass for the other two.
     */
    abstract val textMenu: Color
    abstract val textMenuSecondary: Color
    abstract val textMenuTertiary: Color
    abstract val textMenuDisabled: Color
    abstract val textMenuHover: Color
    abstract val textMenuSecondaryHover: Color
    abstract val textMenuTertiaryHover: Color
    abstract val textMenuSelected: Color
    abstract val textMenuSelectedSecondary: Color
    abstract val textMenuSelectedTertiary: Color
    abstract val textMenuOnselected: Color
    abstract val textMenuDanger: Color
    abstract val textMenuWarning: Color
    abstract val textMenuOndisabled: Color
    /**
     * Each desktop text group declares ten names: three levels, three Hover names, Disabled,
     * Ondisabled, Danger and Warning.
     */
    abstract val textDesktopbackgrounded: Color
    abstract val textDesktopbackgroundedSecondary: Color
    abstract val textDesktopbackgroundedTertiary: Color
    abstract val textDesktopbackgroundedHover: Color
    abstract val textDesktopbackgroundedSecondaryHover: Color
    abstract val textDesktopbackgroundedTertiaryHover: Color
    abstract val textDesktopbackgroundedDisabled: Color
    abstract val textDesktopbackgroundedOndisabled: Color
    abstract val textDesktopbackgroundedDanger: Color
    abstract val textDesktopbackgroundedWarning: Color
    abstract val textDesktopforeground: Color
    abstract val textDesktopforegroundSecondary: Color
    abstract val textDesktopforegroundTertiary: Color
    abstract val textDesktopforegroundHover: Color
    abstract val textDesktopforegroundSecondaryHover: Color
    abstract val textDesktopforegroundTertiaryHover: Color
    abstract val textDesktopforegroundDisabled: Color
    abstract val textDesktopforegroundOndisabled: Color
    abstract val textDesktopforegroundDanger: Color
    abstract val textDesktopforegroundWarning: Color
    abstract val textDesktopfullscreen: Color
    abstract val textDesktopfullscreenSecondary: Color
    abstract val textDesktopfullscreenTertiary: Color
    abstract val textDesktopfullscreenHover: Color
    abstract val textDesktopfullscreenSecondaryHover: Color
    abstract val textDesktopfullscreenTertiaryHover: Color
    abstract val textDesktopfullscreenDisabled: Color
    abstract val textDesktopfullscreenOndisabled: Color
    abstract val textDesktopfullscreenDanger: Color
    abstract val textDesktopfullscreenWarning: Color
    /**
     * Component, assistive and design text add a Pressed name to their three levels.
     */
    abstract val textComponent: Color
    abstract val textComponentSecondary: Color
    abstract val textComponentTertiary: Color
    abstract val textComponentPressed: Color
    abstract val textAssistive: Color
    abstract val textAssistiveSecondary: Color
    abstract val textAssistiveTertiary: Color
    abstract val textAssistivePressed: Color
    /**
     * The measure text group declares no Pressed name, so callers cannot request one for measure
     * text through this type.
     */
    abstract val textMeasure: Color
    abstract val textMeasureSecondary: Color
    abstract val textMeasureTertiary: Color
    abstract val textDesign: Color
    abstract val textDesignSecondary: Color
    abstract val textDesignTertiary: Color
    abstract val textDesignPressed: Color
    /**
     * Icon members start with base, Disabled, Hover and Pressed, then the Secondary and Tertiary
     * levels with their own Hover names.
     */
    abstract val icon: Color
    abstract val iconDisabled: Color
    abstract val iconHover: Color
    abstract val iconPressed: Color
    abstract val iconSecondary: Color
    abstract val iconTertiary: Color
    abstract val iconSecondaryHover: Color
    abstract val iconTertiaryHover: Color
    abstract val iconSelected: Color
    /**
     * iconSelectedTertiary is declared before iconSelectedSecondary. Kotlin ignores the order, and
     * each is overridden and read by name.
     */
    abstract val iconSelectedTertiary: Color
    abstract val iconSelectedSecondary: Color
    abstract val iconOnselected: Color
    abstract val iconOnselectedSecondary: Color
    abstract val iconOnselectedTertiary: Color
    /**
     * iconOnselectedStrong matches textOnselectedStrong in the text members and is supplied
     * separately.
     */
    abstract val iconOnselectedStrong: Color
    /**
     * The success and warning icon names add Pressed to the three levels, which the matching text
     * names lack.
     */
    abstract val iconSuccess: Color
    abstract val iconSuccessSecondary: Color
    abstract val iconSuccessTertiary: Color
    abstract val iconSuccessPressed: Color
    abstract val iconWarning: Color
    abstract val iconWarningSecondary: Color
    abstract val iconWarningTertiary: Color
    abstract val iconWarningPressed: Color
    /**
     * The On-prefixed icon names, through iconOnbrandTertiary, each declare three levels, matching
     * the text run name for name.
     */
    abstract val iconOnsuccess: Color
    abstract val iconOnsuccessSecondary: Color
    abstract val iconOnsuccessTertiary: Color
    abstract val iconOnwarning: Color
    abstract val iconOnwarningSecondary: Color
    abstract val iconOnwarningTertiary: Color
    abstract val iconOnassistive: Color
    abstract val iconOnassistiveSecondary: Color
    abstract val iconOnassistiveTertiary: Color
    abstract val iconOndanger: Color
    abstract val iconOndangerSecondary: Color
    abstract val iconOndangerTertiary: Color
    abstract val iconOnfigjam: Color
    abstract val iconOnfigjamSecondary: Color
    abstract val iconOnfigjamTertiary: Color
    abstract val iconOncomponent: Color
    abstract val iconOncomponentSecondary: Color
    abstract val iconOncomponentTertiary: Color
    abstract val iconOnmeasure: Color
    abstract val iconOnmeasureSecondary: Color
    abstract val iconOnmeasureTertiary: Color
    abstract val iconOndesign: Color
    abstract val iconOndesignSecondary: Color
    abstract val iconOndesignTertiary: Color
    abstract val iconOnbrand: Color
    abstract val iconOnbrandSecondary: Color
    abstract val iconOnbrandTertiary: Color
    abstract val iconOndisabled: Color
    abstract val iconOninverse: Color
    /**
     * The Fs icon run mirrors the Fs text run name for name. Each is still a separate override, so
     * a subclass may give them different values.
     */
    abstract val iconFs: Color
    abstract val iconFsSecondary: Color
    abstract val iconFsTertiary: Color
    abstract val iconFsSelected: Color
    abstract val iconFsOnselected: Color
    abstract val iconFsComponent: Color
    abstract val iconFsOncomponent: Color
    abstract val iconFsAssistive: Color
    abstract val iconFsOnassistive: Color
    abstract val iconFsMeasure: Color
    abstract val iconFsOnmeasure: Color
    abstract val iconFsDesign: Color
    abstract val iconFsOndesign: Color
    /**
     * The handoff icon names add Pressed to the three levels, unlike the handoff text names.
     */
    abstract val iconHandoff: Color
    abstract val iconHandoffSecondary: Color
    abstract val iconHandoffTertiary: Color
    abstract val iconHandoffPressed: Color
    /**
     * The toolbar icon run has 15 members: the 14 toolbar text suffixes plus Pressed.
     */
    abstract val iconToolbar: Color
    abstract val iconToolbarSecondary: Color
    abstract val iconToolbarTertiary: Color
    abstract val iconToolbarDisabled: Color
    abstract val iconToolbarHover: Color
    abstract val iconToolbarSecondaryHover: Color
    abstract val iconToolbarTertiaryHover: Color
    abstract val iconToolbarPressed: Color
    abstract val iconToolbarSelected: Color
    abstract val iconToolbarSelectedSecondary: Color
    abstract val iconToolbarSelectedTertiary: Color
    abstract val iconToolbarOnselected: Color
    abstract val iconToolbarDanger: Color
    abstract val iconToolbarWarning: Color
    abstract val iconToolbarOndisabled: Color
    /**
     * The tooltip icon run declares the same 15 suffixes, in a different order near the end.
     */
    abstract val iconTooltip: Color
    abstract val iconTooltipSecondary: Color
    abstract val iconTooltipTertiary: Color
    abstract val iconTooltipDisabled: Color
    abstract val iconTooltipHover: Color
    abstract val iconTooltipSecondaryHover: Color
    abstract val iconTooltipTertiaryHover: Color
    abstract val iconTooltipPressed: Color
    abstract val iconTooltipSelected: Color
    abstract val iconTooltipSelectedSecondary: Color
    abstract val iconTooltipSelectedTertiary: Color
    abstract val iconTooltipOnselected: Color
    abstract val iconTooltipOndisabled: Color
    abstract val iconTooltipDanger: Color
    abstract val iconTooltipWarning: Color
    /**
     * The menu icon run also declares those 15 suffixes.
     */
    abstract val iconMenu: Color
    abstract val iconMenuSecondary: Color
    abstract val iconMenuTertiary: Color
    abstract val iconMenuDisabled: Color
    abstract val iconMenuHover: Color
    abstract val iconMenuSecondaryHover: Color
    abstract val iconMenuTertiaryHover: Color
    abstract val iconMenuPressed: Color
    abstract val iconMenuSelected: Color
    abstract val iconMenuSelectedSecondary: Color
    abstract val iconMenuSelectedTertiary: Color
    abstract val iconMenuOnselected: Color
    abstract val iconMenuOndisabled: Color
    abstract val iconMenuDanger: Color
    abstract val iconMenuWarning: Color
    /**
     * Each desktop icon group first declares seven names here: three levels, three Hover names and
     * Disabled.
     */
    abstract val iconDesktopbackgrounded: Color
    abstract val iconDesktopbackgroundedSecondary: Color
    abstract val iconDesktopbackgroundedTertiary: Color
    abstract val iconDesktopbackgroundedHover: Color
    abstract val iconDesktopbackgroundedSecondaryHover: Color
    abstract val iconDesktopbackgroundedTertiaryHover: Color
    abstract val iconDesktopbackgroundedDisabled: Color
    abstract val iconDesktopforeground: Color
    abstract val iconDesktopforegroundSecondary: Color
    abstract val iconDesktopforegroundTertiary: Color
    abstract val iconDesktopforegroundHover: Color
    abstract val iconDesktopforegroundSecondaryHover: Color
    abstract val iconDesktopforegroundTertiaryHover: Color
    abstract val iconDesktopforegroundDisabled: Color
    abstract val iconDesktopfullscreen: Color
    abstract val iconDesktopfullscreenSecondary: Color
    abstract val iconDesktopfullscreenTertiary: Color
    abstract val iconDesktopfullscreenHover: Color
    abstract val iconDesktopfullscreenSecondaryHover: Color
    abstract val iconDesktopfullscreenTertiaryHover: Color
    abstract val iconDesktopfullscreenDisabled: Color
    /**
     * The Ondisabled, Danger and Warning names for all three desktop icon groups are declared
     * here, after the fullscreen group rather than beside their own groups. A subclass must still
     * override all nine.
     */
    abstract val iconDesktopbackgroundedOndisabled: Color
    abstract val iconDesktopbackgroundedDanger: Color
    abstract val iconDesktopbackgroundedWarning: Color
    abstract val iconDesktopforegroundOndisabled: Color
    abstract val iconDesktopforegroundDanger: Color
    abstract val iconDesktopforegroundWarning: Color
    abstract val iconDesktopfullscreenOndisabled: Color
    abstract val iconDesktopfullscreenDanger: Color
    abstract val iconDesktopfullscreenWarning: Color
    /**
     * Component, assistive, brand, design and figjam icons each declare the three levels plus
     * Pressed.
     */
    abstract val iconComponent: Color
    abstract val iconComponentSecondary: Color
    abstract val iconComponentTertiary: Color
    abstract val iconComponentPressed: Color
    abstract val iconAssistive: Color
    abstract val iconAssistiveSecondary: Color
    abstract val iconAssistiveTertiary: Color
    abstract val iconAssistivePressed: Color
    abstract val iconBrand: Color
    abstract val iconBrandSecondary: Color
    abstract val iconBrandTertiary: Color
    abstract val iconBrandPressed: Color
    /**
     * The danger and measure icon groups add Hover and SecondaryHover to their three levels and
     * Pressed.
     */
    abstract val iconDanger: Color
    abstract val iconDangerSecondary: Color
    abstract val iconDangerTertiary: Color
    abstract val iconDangerHover: Color
    abstract val iconDangerSecondaryHover: Color
    abstract val iconDangerPressed: Color
    abstract val iconMeasure: Color
    abstract val iconMeasureSecondary: Color
    abstract val iconMeasureTertiary: Color
    abstract val iconMeasureHover: Color
    abstract val iconMeasureSecondaryHover: Color
    abstract val iconMeasurePressed: Color
    abstract val iconDesign: Color
    abstract val iconDesignSecondary: Color
    abstract val iconDesignTertiary: Color
    abstract val iconDesignPressed: Color
    abstract val iconFigjam: Color
    abstract val iconFigjamSecondary: Color
    abstract val iconFigjamTertiary: Color
    abstract val iconFigjamPressed: Color
    /**
     * The multiplayer names are all lowercase. Kotlin identifiers are case-sensitive, so overrides
     * and reads must use exactly this spelling, such as multiplayerredhover.
     */
    abstract val multiplayerred: Color
    abstract val multiplayeryellow: Color
    abstract val multiplayergreen: Color
    abstract val multiplayerblue: Color
    abstract val multiplayerpurple: Color
    abstract val multiplayerpink: Color
    abstract val multiplayergrey: Color
    /**
     * Hover names follow the same seven colour words as the base names above, giving seven
     * overrides.
     */
    abstract val multiplayerredhover: Color
    abstract val multiplayeryellowhover: Color
    abstract val multiplayergreenhover: Color
    abstract val multiplayerbluehover: Color
    abstract val multiplayerpurplehover: Color
    abstract val multiplayerpinkhover: Color
    abstract val multiplayergreyhover: Color
    /**
     * Secondary names complete a set of 21 multiplayer members: seven colour words, each in base,
     * hover and secondary forms.
     */
    abstract val multiplayerredsecondary: Color
    abstract val multiplayeryellowsecondary: Color
    abstract val multiplayergreensecondary: Color
    abstract val multiplayerbluesecondary: Color
    abstract val multiplayerpurplesecondary: Color
    abstract val multiplayerpinksecondary: Color
    abstract val multiplayergreysecondary: Color
    /**
     * The seven textonmultiplayer names list the colour words in the reverse order of the
     * multiplayer names. They pair with those names only by the shared word, not by position.
     */
    abstract val textonmultiplayergrey: Color
    abstract val textonmultiplayerpink: Color
    abstract val textonmultiplayerpurple: Color
    abstract val textonmultiplayerblue: Color
    abstract val textonmultiplayergreen: Color
    abstract val textonmultiplayeryellow: Color
    abstract val textonmultiplayerred: Color
}
