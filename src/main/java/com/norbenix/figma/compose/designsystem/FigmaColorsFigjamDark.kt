/*
 * Assigns one dark-suffixed primitive color to each semantic color slot it overrides from
 * FigmaColors, giving a full dark palette for the Figjam variant that composables read by role
 * (bg, border, icon, text, multiplayer) and state rather than by hue. Every override is a plain
 * stored val with no logic, so the color is chosen once when an instance is built and never
 * changes afterwards. Families follow a repeating ladder of numbered suffixes per state (base,
 * Hover, Pressed, Secondary, Tertiary, Strong). Many roles resolve to the same primitive, so
 * changing one slot often needs the matching change in its siblings to keep them aligned.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.graphics.Color

/**
 * The class is open with an empty constructor, so a subclass can replace single slots and inherit
 * the rest. Each slot here is an initialized property of this subclass, so its backing field is
 * set only after the FigmaColors constructor has returned. Any code run during that superclass's
 * initialization that read one of these overridden slots would find it not yet assigned.
 */
open class FigmaColorsFigjamDark() : FigmaColors() {
    /**
     * The root surface uses grey800Dark, the same primitive as bgFs and bgToolbar. iconOndisabled
     * and textOndisabled also use grey800Dark, so content in the ondisabled role matches this fill
     * exactly.
     */
    override val bg: Color = grey800Dark
    /**
     * Assistive follows the ladder most accent fills share: base 500, Hover and Pressed both 600,
     * Secondary 700, Tertiary 800. Hover and Pressed resolve to the same color, so a control going
     * from hover to press shows no change of fill.
     */
    override val bgAssistive: Color = pink500Dark
    override val bgAssistiveHover: Color = pink600Dark
    override val bgAssistivePressed: Color = pink600Dark
    override val bgAssistiveSecondary: Color = pink700Dark
    override val bgAssistiveTertiary: Color = pink800Dark
    /**
     * Brand, Component and Figjam backgrounds get the same five primitives: purple500, purple600,
     * purple600, purple700, then palePurple800Dark for Tertiary. The three families render
     * identically, so editing only one of them makes them diverge.
     */
    override val bgBrand: Color = purple500Dark
    override val bgBrandHover: Color = purple600Dark
    override val bgBrandPressed: Color = purple600Dark
    override val bgBrandSecondary: Color = purple700Dark
    /**
     * Tertiary moves to the palePurple family instead of purple800Dark. Assistive, Danger, Success
     * and Warning keep Tertiary in their own hue at step 800.
     */
    override val bgBrandTertiary: Color = palePurple800Dark
    override val bgComponent: Color = purple500Dark
    override val bgComponentHover: Color = purple600Dark
    override val bgComponentPressed: Color = purple600Dark
    override val bgComponentSecondary: Color = purple700Dark
    override val bgComponentTertiary: Color = palePurple800Dark
    /**
     * Danger and Measure share red 500/600/600/700/800, and Success and Handoff share the green
     * set in the same order. A danger fill and a measure fill therefore cannot be told apart by
     * color, and neither can success and handoff.
     */
    override val bgDanger: Color = red500Dark
    override val bgDangerHover: Color = red600Dark
    override val bgDangerPressed: Color = red600Dark
    override val bgDangerSecondary: Color = red700Dark
    override val bgDangerTertiary: Color = red800Dark
    /**
     * Design keeps blue for its first four steps and switches to paleBlue800Dark for Tertiary, the
     * same way Brand switches to palePurple at that step.
     */
    override val bgDesign: Color = blue500Dark
    override val bgDesignHover: Color = blue600Dark
    override val bgDesignPressed: Color = blue600Dark
    override val bgDesignSecondary: Color = blue700Dark
    override val bgDesignTertiary: Color = paleBlue800Dark
    /**
     * The three desktop surfaces differ in their base: backgrounded is grey700Dark, foreground is
     * grey900Dark and fullscreen is black1000Dark. All three use grey500Dark for Disabled,
     * grey700Dark for Secondary and grey600Dark for Tertiary. Each base is matched by the
     * Ondisabled icon and text slots of the same surface further down.
     */
    override val bgDesktopbackgrounded: Color = grey700Dark
    override val bgDesktopbackgroundedDisabled: Color = grey500Dark
    override val bgDesktopbackgroundedHover: Color = grey600Dark
    /**
     * Pressed here is grey800Dark and Hover is grey600Dark, so on this surface the two states
     * differ. On the foreground surface both are grey800Dark, and on fullscreen both are
     * grey900Dark.
     */
    override val bgDesktopbackgroundedPressed: Color = grey800Dark
    override val bgDesktopbackgroundedSecondary: Color = grey700Dark
    override val bgDesktopbackgroundedTertiary: Color = grey600Dark
    override val bgDesktopforeground: Color = grey900Dark
    override val bgDesktopforegroundDisabled: Color = grey500Dark
    override val bgDesktopforegroundHover: Color = grey800Dark
    override val bgDesktopforegroundPressed: Color = grey800Dark
    override val bgDesktopforegroundSecondary: Color = grey700Dark
    override val bgDesktopforegroundTertiary: Color = grey600Dark
    override val bgDesktopfullscreen: Color = black1000Dark
    override val bgDesktopfullscreenDisabled: Color = grey500Dark
    override val bgDesktopfullscreenHover: Color = grey900Dark
    override val bgDesktopfullscreenPressed: Color = grey900Dark
    override val bgDesktopfullscreenSecondary: Color = grey700Dark
    override val bgDesktopfullscreenTertiary: Color = grey600Dark
    /**
     * grey500Dark is also the Disabled fill of every desktop, menu, toolbar and tooltip surface,
     * so changing it here alone leaves those surfaces on the old value. bgDisabledSecondary uses
     * grey400Dark instead.
     */
    override val bgDisabled: Color = grey500Dark
    override val bgDisabledSecondary: Color = grey400Dark
    override val bgFigjam: Color = purple500Dark
    override val bgFigjamHover: Color = purple600Dark
    override val bgFigjamPressed: Color = purple600Dark
    override val bgFigjamSecondary: Color = purple700Dark
    override val bgFigjamTertiary: Color = palePurple800Dark
    /**
     * The Fs backgrounds partly mirror the main ones: bgFs equals bg (grey800Dark), and
     * bgFsSelected and bgFsSelectedSecondary equal bgSelected and bgSelectedSecondary. The Fs
     * group defines no Hover or Pressed slots at all.
     */
    override val bgFs: Color = grey800Dark
    override val bgFsAssistive: Color = pink500Dark
    override val bgFsAssistiveSecondary: Color = pink700Dark
    override val bgFsAssistiveTertiary: Color = pink800Dark
    override val bgFsComponent: Color = purple500Dark
    override val bgFsComponentSecondary: Color = purple700Dark
    /**
     * In the Fs group, Component and Design Tertiary use step 300 (purple300Dark, blue300Dark),
     * where the main Tertiary slots use step 800 or a pale family. Fs Assistive and Fs Measure
     * Tertiary keep step 800.
     */
    override val bgFsComponentTertiary: Color = purple300Dark
    override val bgFsDesign: Color = blue500Dark
    override val bgFsDesignSecondary: Color = blue700Dark
    override val bgFsDesignTertiary: Color = blue300Dark
    override val bgFsMeasure: Color = red500Dark
    override val bgFsMeasureSecondary: Color = red700Dark
    override val bgFsMeasureTertiary: Color = red800Dark
    override val bgFsSelected: Color = palePurple700Dark
    override val bgFsSelectedSecondary: Color = palePurple800Dark
    override val bgHandoff: Color = green500Dark
    override val bgHandoffHover: Color = green600Dark
    override val bgHandoffPressed: Color = green600Dark
    override val bgHandoffSecondary: Color = green700Dark
    override val bgHandoffTertiary: Color = green800Dark
    /**
     * bgHover, bgPressed and bgSecondary all resolve to grey700Dark. On the root surface, hover,
     * press and the secondary fill therefore look the same.
     */
    override val bgHover: Color = grey700Dark
    override val bgInfo: Color = palePurple800Dark
    /**
     * Content on this white1000Dark fill uses iconOninverse and textOninverse, both black800Dark.
     */
    override val bgInverse: Color = white1000Dark
    override val bgMeasure: Color = red500Dark
    override val bgMeasureHover: Color = red600Dark
    override val bgMeasurePressed: Color = red600Dark
    override val bgMeasureSecondary: Color = red700Dark
    override val bgMeasureTertiary: Color = red800Dark
    /**
     * Menu, toolbar and tooltip share one Selected set: purple500 base, purple600 for Hover and
     * Pressed, and palePurple800 for both Secondary and Tertiary. Menu and tooltip also match
     * exactly in their unselected slots (grey900 base, grey800 hover and pressed, grey700,
     * grey600). Toolbar differs in those slots.
     */
    override val bgMenu: Color = grey900Dark
    override val bgMenuDisabled: Color = grey500Dark
    override val bgMenuHover: Color = grey800Dark
    override val bgMenuPressed: Color = grey800Dark
    override val bgMenuSecondary: Color = grey700Dark
    override val bgMenuSelected: Color = purple500Dark
    override val bgMenuSelectedHover: Color = purple600Dark
    override val bgMenuSelectedPressed: Color = purple600Dark
    override val bgMenuSelectedSecondary: Color = palePurple800Dark
    override val bgMenuSelectedTertiary: Color = palePurple800Dark
    override val bgMenuTertiary: Color = grey600Dark
    /**
     * All three Onselected states use palePurple500Dark, so hover or press on an element drawn
     * over a selection leaves its fill unchanged. borderOnselected uses the same primitive.
     */
    override val bgOnselected: Color = palePurple500Dark
    override val bgOnselectedHover: Color = palePurple500Dark
    override val bgOnselectedPressed: Color = palePurple500Dark
    override val bgPressed: Color = grey700Dark
    override val bgSecondary: Color = grey700Dark
    /**
     * Selected uses palePurple700Dark, with Hover and Pressed on step 600 and Secondary and
     * Tertiary on step 800. SelectedStrong leaves the pale family for purple500Dark, the same
     * value as bgBrand.
     */
    override val bgSelected: Color = palePurple700Dark
    override val bgSelectedHover: Color = palePurple600Dark
    override val bgSelectedPressed: Color = palePurple600Dark
    override val bgSelectedSecondary: Color = palePurple800Dark
    override val bgSelectedStrong: Color = purple500Dark
    override val bgSelectedTertiary: Color = palePurple800Dark
    override val bgSuccess: Color = green500Dark
    override val bgSuccessHover: Color = green600Dark
    override val bgSuccessPressed: Color = green600Dark
    override val bgSuccessSecondary: Color = green700Dark
    override val bgSuccessTertiary: Color = green800Dark
    override val bgTertiary: Color = grey600Dark
    /**
     * The toolbar shares grey800Dark with bg but moves to grey1000Dark for Hover and Pressed. Menu
     * and tooltip move from grey900Dark to grey800Dark instead.
     */
    override val bgToolbar: Color = grey800Dark
    override val bgToolbarDisabled: Color = grey500Dark
    override val bgToolbarHover: Color = grey1000Dark
    override val bgToolbarPressed: Color = grey1000Dark
    override val bgToolbarSecondary: Color = grey700Dark
    override val bgToolbarSelected: Color = purple500Dark
    override val bgToolbarSelectedHover: Color = purple600Dark
    override val bgToolbarSelectedPressed: Color = purple600Dark
    override val bgToolbarSelectedSecondary: Color = palePurple800Dark
    override val bgToolbarSelectedTertiary: Color = palePurple800Dark
    override val bgToolbarTertiary: Color = grey600Dark
    override val bgTooltip: Color = grey900Dark
    override val bgTooltipDisabled: Color = grey500Dark
    override val bgTooltipHover: Color = grey800Dark
    override val bgTooltipPressed: Color = grey800Dark
    override val bgTooltipSecondary: Color = grey700Dark
    override val bgTooltipSelected: Color = purple500Dark
    override val bgTooltipSelectedHover: Color = purple600Dark
    override val bgTooltipSelectedPressed: Color = purple600Dark
    override val bgTooltipSelectedSecondary: Color = palePurple800Dark
    override val bgTooltipSelectedTertiary: Color = palePurple800Dark
    override val bgTooltipTertiary: Color = grey600Dark
    /**
     * Warning uses the same 500/600/600/700/800 ladder as the other status fills in yellow.
     * Content on it (iconOnwarning, textOnwarning) is black rather than white.
     */
    override val bgWarning: Color = yellow500Dark
    override val bgWarningHover: Color = yellow600Dark
    override val bgWarningPressed: Color = yellow600Dark
    override val bgWarningSecondary: Color = yellow700Dark
    override val bgWarningTertiary: Color = yellow800Dark
    /**
     * Borders mostly pair a family at step 700 with Strong at step 400, for example borderDanger
     * red700Dark and borderDangerStrong red400Dark. The exceptions are borderComponentStrong at
     * purple300Dark, borderWarning at yellow900Dark, and borderHandoff at green600Dark with
     * white1000Dark Strong. The neutral border is grey600Dark, and borderStrong is white800Dark.
     */
    override val border: Color = grey600Dark
    override val borderAssistive: Color = pink700Dark
    override val borderAssistiveStrong: Color = pink400Dark
    override val borderBrand: Color = purple700Dark
    override val borderBrandStrong: Color = purple400Dark
    override val borderComponent: Color = purple700Dark
    /**
     * This is the only Hover slot among the accent borders. It uses purple500Dark, distinct from
     * both borderComponent and borderComponentStrong.
     */
    override val borderComponentHover: Color = purple500Dark
    override val borderComponentStrong: Color = purple300Dark
    override val borderDanger: Color = red700Dark
    override val borderDangerStrong: Color = red400Dark
    override val borderDesign: Color = blue700Dark
    override val borderDesignStrong: Color = blue400Dark
    /**
     * Desktop borders use grey600Dark for backgrounded, grey700Dark for foreground and grey900Dark
     * for fullscreen. Disabled equals the base for foreground and fullscreen, but for backgrounded
     * it is grey700Dark. Strong is white500Dark for backgrounded and white1000Dark for the other
     * two.
     */
    override val borderDesktopbackgrounded: Color = grey600Dark
    override val borderDesktopbackgroundedDisabled: Color = grey700Dark
    override val borderDesktopbackgroundedStrong: Color = white500Dark
    override val borderDesktopforeground: Color = grey700Dark
    override val borderDesktopforegroundDisabled: Color = grey700Dark
    override val borderDesktopforegroundStrong: Color = white1000Dark
    override val borderDesktopfullscreen: Color = grey900Dark
    override val borderDesktopfullscreenDisabled: Color = grey900Dark
    override val borderDesktopfullscreenStrong: Color = white1000Dark
    /**
     * borderDisabled has the same value as border (grey600Dark), so a disabled outline differs
     * from an enabled one only in the Strong variant: white400Dark against white800Dark.
     */
    override val borderDisabled: Color = grey600Dark
    override val borderDisabledStrong: Color = white400Dark
    override val borderFigjam: Color = purple700Dark
    override val borderFigjamStrong: Color = purple400Dark
    override val borderFs: Color = grey600Dark
    override val borderFsAssistive: Color = pink700Dark
    override val borderFsAssistiveStrong: Color = pink500Dark
    /**
     * For Component and Design, the Fs borders use base step 300 and Strong step 500, unlike the
     * main borders' 700 and 400. borderFsMeasure and its Strong are both red500Dark, and
     * borderFsSelected and its Strong are both purple500Dark, so neither pair differs.
     */
    override val borderFsComponent: Color = purple300Dark
    override val borderFsComponentStrong: Color = purple500Dark
    override val borderFsDesign: Color = blue300Dark
    override val borderFsDesignStrong: Color = blue500Dark
    override val borderFsMeasure: Color = red500Dark
    override val borderFsMeasureStrong: Color = red500Dark
    /**
     * Each Fs On border uses its family's step 600, the same primitive as that family's Hover
     * fill, with white1000Dark for Strong. Onselected is the exception: palePurple500Dark with
     * white800Dark.
     */
    override val borderFsOnassistive: Color = pink600Dark
    override val borderFsOnassistiveStrong: Color = white1000Dark
    override val borderFsOncomponent: Color = purple600Dark
    override val borderFsOncomponentStrong: Color = white1000Dark
    override val borderFsOndesign: Color = blue600Dark
    override val borderFsOndesignStrong: Color = white1000Dark
    override val borderFsOnmeasure: Color = red600Dark
    override val borderFsOnmeasureStrong: Color = white1000Dark
    override val borderFsOnselected: Color = palePurple500Dark
    override val borderFsOnselectedStrong: Color = white800Dark
    override val borderFsSelected: Color = purple500Dark
    override val borderFsSelectedStrong: Color = purple500Dark
    override val borderFsStrong: Color = white800Dark
    override val borderHandoff: Color = green600Dark
    override val borderHandoffStrong: Color = white1000Dark
    override val borderMeasure: Color = red700Dark
    override val borderMeasureStrong: Color = red400Dark
    /**
     * Menu and tooltip borders match slot by slot: grey700Dark for the base and both disabled
     * slots, purple600Dark and white1000Dark for Onselected, purple500Dark and purple400Dark for
     * Selected, and white1000Dark for Strong.
     */
    override val borderMenu: Color = grey700Dark
    override val borderMenuDisabled: Color = grey700Dark
    override val borderMenuDisabledStrong: Color = grey700Dark
    override val borderMenuOnselected: Color = purple600Dark
    override val borderMenuOnselectedStrong: Color = white1000Dark
    override val borderMenuSelected: Color = purple500Dark
    override val borderMenuSelectedStrong: Color = purple400Dark
    override val borderMenuStrong: Color = white1000Dark
    /**
     * The main On borders follow the step-600 pattern with white1000Dark Strong, with three
     * exceptions. borderOnfigjamStrong repeats purple600Dark, so it matches its base.
     * borderOnwarning uses yellow700Dark with black800Dark Strong. borderOnselected uses
     * palePurple500Dark, which is the same value as bgOnselected.
     */
    override val borderOnassistive: Color = pink600Dark
    override val borderOnassistiveStrong: Color = white1000Dark
    override val borderOnbrand: Color = purple600Dark
    override val borderOnbrandStrong: Color = white1000Dark
    override val borderOncomponent: Color = purple600Dark
    override val borderOncomponentStrong: Color = white1000Dark
    override val borderOndanger: Color = red600Dark
    override val borderOndangerStrong: Color = white1000Dark
    override val borderOndesign: Color = blue600Dark
    override val borderOndesignStrong: Color = white1000Dark
    override val borderOnfigjam: Color = purple600Dark
    override val borderOnfigjamStrong: Color = purple600Dark
    override val borderOnmeasure: Color = red600Dark
    override val borderOnmeasureStrong: Color = white1000Dark
    override val borderOnselected: Color = palePurple500Dark
    override val borderOnselectedStrong: Color = white800Dark
    override val borderOnsuccess: Color = green600Dark
    override val borderOnsuccessStrong: Color = white1000Dark
    override val borderOnwarning: Color = yellow700Dark
    override val borderOnwarningStrong: Color = black800Dark
    override val borderSelected: Color = purple500Dark
    override val borderSelectedStrong: Color = purple400Dark
    override val borderStrong: Color = white800Dark
    override val borderSuccess: Color = green700Dark
    override val borderSuccessStrong: Color = green400Dark
    /**
     * Toolbar has no DisabledStrong or OnselectedStrong border slot. Its Onselected is
     * white1000Dark directly, and Disabled is white400Dark rather than a grey.
     */
    override val borderToolbar: Color = grey600Dark
    override val borderToolbarDisabled: Color = white400Dark
    override val borderToolbarOnselected: Color = white1000Dark
    override val borderToolbarSelected: Color = purple500Dark
    override val borderToolbarSelectedStrong: Color = purple400Dark
    override val borderToolbarStrong: Color = white1000Dark
    override val borderTooltip: Color = grey700Dark
    override val borderTooltipDisabled: Color = grey700Dark
    override val borderTooltipDisabledStrong: Color = grey700Dark
    override val borderTooltipOnselected: Color = purple600Dark
    override val borderTooltipOnselectedStrong: Color = white1000Dark
    override val borderTooltipSelected: Color = purple500Dark
    override val borderTooltipSelectedStrong: Color = purple400Dark
    override val borderTooltipStrong: Color = white1000Dark
    override val borderWarning: Color = yellow900Dark
    override val borderWarningStrong: Color = yellow400Dark
    /**
     * Accent icons mostly use step 400 as base and step 300 for Pressed, for example iconDesign
     * blue400Dark and iconDesignPressed blue300Dark, and Secondary and Tertiary usually repeat the
     * base. Brand breaks both rules: Pressed is purple500Dark, and Secondary and Tertiary are
     * palePurple600Dark and palePurple800Dark. Component and Figjam use palePurple500Dark for both
     * Secondary and Tertiary.
     */
    override val icon: Color = white1000Dark
    override val iconAssistive: Color = pink400Dark
    override val iconAssistivePressed: Color = pink300Dark
    override val iconAssistiveSecondary: Color = pink400Dark
    override val iconAssistiveTertiary: Color = pink400Dark
    override val iconBrand: Color = purple400Dark
    override val iconBrandPressed: Color = purple500Dark
    override val iconBrandSecondary: Color = palePurple600Dark
    override val iconBrandTertiary: Color = palePurple800Dark
    override val iconComponent: Color = purple400Dark
    override val iconComponentPressed: Color = purple300Dark
    override val iconComponentSecondary: Color = palePurple500Dark
    override val iconComponentTertiary: Color = palePurple500Dark
    /**
     * Status icons sit at step 500, while the matching text slots use step 400 (iconDanger
     * red500Dark against textDanger red400Dark). Danger and Measure Hover and Pressed go to
     * red300Dark, Success Pressed goes to green300Dark, and Warning Pressed goes to yellow400Dark.
     */
    override val iconDanger: Color = red500Dark
    override val iconDangerHover: Color = red300Dark
    override val iconDangerPressed: Color = red300Dark
    override val iconDangerSecondary: Color = red500Dark
    override val iconDangerSecondaryHover: Color = red500Dark
    override val iconDangerTertiary: Color = red500Dark
    override val iconDesign: Color = blue400Dark
    override val iconDesignPressed: Color = blue300Dark
    override val iconDesignSecondary: Color = blue400Dark
    override val iconDesignTertiary: Color = blue400Dark
    /**
     * Desktop icons share a neutral ladder: Secondary white500Dark, Tertiary and Disabled
     * white400Dark, Danger red500Dark, Warning yellow500Dark. On the backgrounded surface, base,
     * Hover and SecondaryHover are all white500Dark and TertiaryHover stays white400Dark, so hover
     * changes nothing there. On foreground and fullscreen, every Hover slot goes to white1000Dark.
     */
    override val iconDesktopbackgrounded: Color = white500Dark
    override val iconDesktopbackgroundedDanger: Color = red500Dark
    override val iconDesktopbackgroundedDisabled: Color = white400Dark
    override val iconDesktopbackgroundedHover: Color = white500Dark
    /**
     * Each Ondisabled slot equals the base fill of its own surface. Here grey700Dark matches
     * bgDesktopbackgrounded; foreground uses grey900Dark and fullscreen uses black1000Dark,
     * matching their fills. The same holds for menu and tooltip (grey900Dark), toolbar
     * (grey800Dark) and the root (grey800Dark). Changing one of those fills without its Ondisabled
     * icon and text slots breaks the match.
     */
    override val iconDesktopbackgroundedOndisabled: Color = grey700Dark
    override val iconDesktopbackgroundedSecondary: Color = white500Dark
    override val iconDesktopbackgroundedSecondaryHover: Color = white500Dark
    override val iconDesktopbackgroundedTertiary: Color = white400Dark
    override val iconDesktopbackgroundedTertiaryHover: Color = white400Dark
    override val iconDesktopbackgroundedWarning: Color = yellow500Dark
    override val iconDesktopforeground: Color = white1000Dark
    override val iconDesktopforegroundDanger: Color = red500Dark
    override val iconDesktopforegroundDisabled: Color = white400Dark
    override val iconDesktopforegroundHover: Color = white1000Dark
    override val iconDesktopforegroundOndisabled: Color = grey900Dark
    override val iconDesktopforegroundSecondary: Color = white500Dark
    override val iconDesktopforegroundSecondaryHover: Color = white1000Dark
    override val iconDesktopforegroundTertiary: Color = white400Dark
    override val iconDesktopforegroundTertiaryHover: Color = white1000Dark
    override val iconDesktopforegroundWarning: Color = yellow500Dark
    override val iconDesktopfullscreen: Color = white1000Dark
    override val iconDesktopfullscreenDanger: Color = red500Dark
    override val iconDesktopfullscreenDisabled: Color = white400Dark
    override val iconDesktopfullscreenHover: Color = white1000Dark
    override val iconDesktopfullscreenOndisabled: Color = black1000Dark
    override val iconDesktopfullscreenSecondary: Color = white500Dark
    override val iconDesktopfullscreenSecondaryHover: Color = white1000Dark
    override val iconDesktopfullscreenTertiary: Color = white400Dark
    override val iconDesktopfullscreenTertiaryHover: Color = white1000Dark
    override val iconDesktopfullscreenWarning: Color = yellow500Dark
    override val iconDisabled: Color = white400Dark
    override val iconFigjam: Color = purple400Dark
    override val iconFigjamPressed: Color = purple300Dark
    override val iconFigjamSecondary: Color = palePurple500Dark
    override val iconFigjamTertiary: Color = palePurple500Dark
    /**
     * Fs icons are mostly white1000Dark for the base and every On slot. iconFsComponent is
     * purple500Dark, where iconComponent is purple400Dark.
     */
    override val iconFs: Color = white1000Dark
    override val iconFsAssistive: Color = pink400Dark
    override val iconFsComponent: Color = purple500Dark
    override val iconFsDesign: Color = blue400Dark
    override val iconFsMeasure: Color = red500Dark
    override val iconFsOnassistive: Color = white1000Dark
    override val iconFsOncomponent: Color = white1000Dark
    override val iconFsOndesign: Color = white1000Dark
    override val iconFsOnmeasure: Color = white1000Dark
    override val iconFsOnselected: Color = white1000Dark
    override val iconFsSecondary: Color = white500Dark
    override val iconFsSelected: Color = purple400Dark
    override val iconFsTertiary: Color = white400Dark
    /**
     * The Handoff icon base is white1000Dark rather than green, while Pressed is green300Dark.
     * Secondary and Tertiary use the white600/white400 steps used for content on accent fills.
     */
    override val iconHandoff: Color = white1000Dark
    override val iconHandoffPressed: Color = green300Dark
    override val iconHandoffSecondary: Color = white600Dark
    override val iconHandoffTertiary: Color = white400Dark
    override val iconHover: Color = white1000Dark
    override val iconMeasure: Color = red500Dark
    override val iconMeasureHover: Color = red300Dark
    override val iconMeasurePressed: Color = red300Dark
    override val iconMeasureSecondary: Color = red500Dark
    override val iconMeasureSecondaryHover: Color = red500Dark
    override val iconMeasureTertiary: Color = red500Dark
    /**
     * Menu, toolbar and tooltip icons match slot by slot, except that toolbar Ondisabled is
     * grey800Dark while the other two use grey900Dark. Pressed is purple500Dark in all three,
     * whereas the root iconPressed is purple600Dark.
     */
    override val iconMenu: Color = white1000Dark
    override val iconMenuDanger: Color = red500Dark
    override val iconMenuDisabled: Color = white400Dark
    override val iconMenuHover: Color = white1000Dark
    override val iconMenuOndisabled: Color = grey900Dark
    override val iconMenuOnselected: Color = white1000Dark
    override val iconMenuPressed: Color = purple500Dark
    override val iconMenuSecondary: Color = white500Dark
    override val iconMenuSecondaryHover: Color = white1000Dark
    override val iconMenuSelected: Color = purple400Dark
    override val iconMenuSelectedSecondary: Color = purple400Dark
    override val iconMenuSelectedTertiary: Color = purple400Dark
    override val iconMenuTertiary: Color = white400Dark
    override val iconMenuTertiaryHover: Color = white1000Dark
    override val iconMenuWarning: Color = yellow500Dark
    /**
     * Content on an accent fill follows a three-step white ladder: primary white1000Dark,
     * Secondary white600Dark, Tertiary white400Dark. This ladder repeats for assistive, brand,
     * component, danger, design, figjam, measure and success, in both icons and text. Warning
     * content uses black800/500/400 instead, and Onselected uses white500Dark for Secondary.
     */
    override val iconOnassistive: Color = white1000Dark
    override val iconOnassistiveSecondary: Color = white600Dark
    override val iconOnassistiveTertiary: Color = white400Dark
    override val iconOnbrand: Color = white1000Dark
    override val iconOnbrandSecondary: Color = white600Dark
    override val iconOnbrandTertiary: Color = white400Dark
    override val iconOncomponent: Color = white1000Dark
    override val iconOncomponentSecondary: Color = white600Dark
    override val iconOncomponentTertiary: Color = white400Dark
    override val iconOndanger: Color = white1000Dark
    override val iconOndangerSecondary: Color = white600Dark
    override val iconOndangerTertiary: Color = white400Dark
    override val iconOndesign: Color = white1000Dark
    override val iconOndesignSecondary: Color = white600Dark
    override val iconOndesignTertiary: Color = white400Dark
    override val iconOndisabled: Color = grey800Dark
    override val iconOnfigjam: Color = white1000Dark
    override val iconOnfigjamSecondary: Color = white600Dark
    override val iconOnfigjamTertiary: Color = white400Dark
    override val iconOninverse: Color = black800Dark
    override val iconOnmeasure: Color = white1000Dark
    override val iconOnmeasureSecondary: Color = white600Dark
    override val iconOnmeasureTertiary: Color = white400Dark
    /**
     * iconOnselected and iconOnselectedStrong are both white1000Dark. For text, textOnselected is
     * white800Dark and only textOnselectedStrong reaches white1000Dark.
     */
    override val iconOnselected: Color = white1000Dark
    override val iconOnselectedSecondary: Color = white500Dark
    override val iconOnselectedStrong: Color = white1000Dark
    override val iconOnselectedTertiary: Color = white400Dark
    override val iconOnsuccess: Color = white1000Dark
    override val iconOnsuccessSecondary: Color = white600Dark
    override val iconOnsuccessTertiary: Color = white400Dark
    override val iconOnwarning: Color = black800Dark
    override val iconOnwarningSecondary: Color = black500Dark
    override val iconOnwarningTertiary: Color = black400Dark
    override val iconPressed: Color = purple600Dark
    /**
     * Generic Secondary is white500Dark and Tertiary is white400Dark, and each of their Hover
     * slots moves to white1000Dark. Selected and its Secondary and Tertiary are all purple400Dark,
     * so they cannot be told apart.
     */
    override val iconSecondary: Color = white500Dark
    override val iconSecondaryHover: Color = white1000Dark
    override val iconSelected: Color = purple400Dark
    override val iconSelectedSecondary: Color = purple400Dark
    override val iconSelectedTertiary: Color = purple400Dark
    override val iconSuccess: Color = green500Dark
    override val iconSuccessPressed: Color = green300Dark
    override val iconSuccessSecondary: Color = green500Dark
    override val iconSuccessTertiary: Color = green500Dark
    override val iconTertiary: Color = white400Dark
    override val iconTertiaryHover: Color = white1000Dark
    override val iconToolbar: Color = white1000Dark
    override val iconToolbarDanger: Color = red500Dark
    override val iconToolbarDisabled: Color = white400Dark
    override val iconToolbarHover: Color = white1000Dark
    override val iconToolbarOndisabled: Color = grey800Dark
    override val iconToolbarOnselected: Color = white1000Dark
    override val iconToolbarPressed: Color = purple500Dark
    override val iconToolbarSecondary: Color = white500Dark
    override val iconToolbarSecondaryHover: Color = white1000Dark
    override val iconToolbarSelected: Color = purple400Dark
    override val iconToolbarSelectedSecondary: Color = purple400Dark
    override val iconToolbarSelectedTertiary: Color = purple400Dark
    override val iconToolbarTertiary: Color = white400Dark
    override val iconToolbarTertiaryHover: Color = white1000Dark
    override val iconToolbarWarning: Color = yellow500Dark
    override val iconTooltip: Color = white1000Dark
    override val iconTooltipDanger: Color = red500Dark
    override val iconTooltipDisabled: Color = white400Dark
    override val iconTooltipHover: Color = white1000Dark
    override val iconTooltipOndisabled: Color = grey900Dark
    override val iconTooltipOnselected: Color = white1000Dark
    override val iconTooltipPressed: Color = purple500Dark
    override val iconTooltipSecondary: Color = white500Dark
    override val iconTooltipSecondaryHover: Color = white1000Dark
    override val iconTooltipSelected: Color = purple400Dark
    override val iconTooltipSelectedSecondary: Color = purple400Dark
    override val iconTooltipSelectedTertiary: Color = purple400Dark
    override val iconTooltipTertiary: Color = white400Dark
    override val iconTooltipTertiaryHover: Color = white1000Dark
    override val iconTooltipWarning: Color = yellow500Dark
    override val iconWarning: Color = yellow500Dark
    override val iconWarningPressed: Color = yellow400Dark
    override val iconWarningSecondary: Color = yellow500Dark
    override val iconWarningTertiary: Color = yellow500Dark
    /**
     * Each multiplayer hue has three slots: base at 500, hover at 600 and secondary at 800. Blue
     * instead uses 600/700/800, and grey takes its values from the paleBlue family, not grey.
     */
    override val multiplayerblue: Color = blue600Dark
    override val multiplayerbluehover: Color = blue700Dark
    override val multiplayerbluesecondary: Color = blue800Dark
    override val multiplayergreen: Color = green500Dark
    override val multiplayergreenhover: Color = green600Dark
    override val multiplayergreensecondary: Color = green800Dark
    override val multiplayergrey: Color = paleBlue500Dark
    override val multiplayergreyhover: Color = paleBlue600Dark
    override val multiplayergreysecondary: Color = paleBlue800Dark
    override val multiplayerpink: Color = pink500Dark
    override val multiplayerpinkhover: Color = pink600Dark
    override val multiplayerpinksecondary: Color = pink800Dark
    override val multiplayerpurple: Color = purple500Dark
    override val multiplayerpurplehover: Color = purple600Dark
    override val multiplayerpurplesecondary: Color = purple800Dark
    override val multiplayerred: Color = red500Dark
    override val multiplayerredhover: Color = red600Dark
    override val multiplayerredsecondary: Color = red800Dark
    override val multiplayeryellow: Color = yellow500Dark
    override val multiplayeryellowhover: Color = yellow600Dark
    override val multiplayeryellowsecondary: Color = yellow800Dark
    /**
     * Text mostly repeats the icon values, with these differences. Status and surface Danger and
     * Warning text use step 400 where icons use 500. textFsComponent is purple500Dark. Brand text
     * keeps purple400Dark for Secondary and Tertiary where the icons switch to palePurple. Brand,
     * handoff, menu, toolbar and tooltip text have no Pressed slot.
     */
    override val text: Color = white1000Dark
    override val textAssistive: Color = pink400Dark
    override val textAssistivePressed: Color = pink300Dark
    override val textAssistiveSecondary: Color = pink400Dark
    override val textAssistiveTertiary: Color = pink400Dark
    override val textBrand: Color = purple400Dark
    override val textBrandSecondary: Color = purple400Dark
    override val textBrandTertiary: Color = purple400Dark
    override val textComponent: Color = purple400Dark
    override val textComponentPressed: Color = purple300Dark
    override val textComponentSecondary: Color = palePurple500Dark
    override val textComponentTertiary: Color = palePurple500Dark
    override val textDanger: Color = red400Dark
    override val textDangerSecondary: Color = red400Dark
    override val textDangerTertiary: Color = red400Dark
    override val textDesign: Color = blue400Dark
    override val textDesignPressed: Color = blue300Dark
    override val textDesignSecondary: Color = blue400Dark
    override val textDesignTertiary: Color = blue400Dark
    /**
     * Desktop text uses the same whites and Ondisabled greys as the desktop icons. Only Danger
     * (red400Dark) and Warning (yellow400Dark) differ.
     */
    override val textDesktopbackgrounded: Color = white500Dark
    override val textDesktopbackgroundedDanger: Color = red400Dark
    override val textDesktopbackgroundedDisabled: Color = white400Dark
    override val textDesktopbackgroundedHover: Color = white500Dark
    override val textDesktopbackgroundedOndisabled: Color = grey700Dark
    override val textDesktopbackgroundedSecondary: Color = white500Dark
    override val textDesktopbackgroundedSecondaryHover: Color = white500Dark
    override val textDesktopbackgroundedTertiary: Color = white400Dark
    override val textDesktopbackgroundedTertiaryHover: Color = white400Dark
    override val textDesktopbackgroundedWarning: Color = yellow400Dark
    override val textDesktopforeground: Color = white1000Dark
    override val textDesktopforegroundDanger: Color = red400Dark
    override val textDesktopforegroundDisabled: Color = white400Dark
    override val textDesktopforegroundHover: Color = white1000Dark
    override val textDesktopforegroundOndisabled: Color = grey900Dark
    override val textDesktopforegroundSecondary: Color = white500Dark
    override val textDesktopforegroundSecondaryHover: Color = white1000Dark
    override val textDesktopforegroundTertiary: Color = white400Dark
    override val textDesktopforegroundTertiaryHover: Color = white1000Dark
    override val textDesktopforegroundWarning: Color = yellow400Dark
    override val textDesktopfullscreen: Color = white1000Dark
    override val textDesktopfullscreenDanger: Color = red400Dark
    override val textDesktopfullscreenDisabled: Color = white400Dark
    override val textDesktopfullscreenHover: Color = white1000Dark
    override val textDesktopfullscreenOndisabled: Color = black1000Dark
    override val textDesktopfullscreenSecondary: Color = white500Dark
    override val textDesktopfullscreenSecondaryHover: Color = white1000Dark
    override val textDesktopfullscreenTertiary: Color = white400Dark
    override val textDesktopfullscreenTertiaryHover: Color = white1000Dark
    override val textDesktopfullscreenWarning: Color = yellow400Dark
    override val textDisabled: Color = white400Dark
    override val textFigjam: Color = purple400Dark
    override val textFigjamPressed: Color = purple300Dark
    override val textFigjamSecondary: Color = palePurple500Dark
    override val textFigjamTertiary: Color = palePurple500Dark
    override val textFs: Color = white1000Dark
    override val textFsAssistive: Color = pink400Dark
    override val textFsComponent: Color = purple500Dark
    override val textFsDesign: Color = blue400Dark
    override val textFsMeasure: Color = red400Dark
    override val textFsOnassistive: Color = white1000Dark
    override val textFsOncomponent: Color = white1000Dark
    override val textFsOndesign: Color = white1000Dark
    override val textFsOnmeasure: Color = white1000Dark
    /**
     * textFsOnselected is white800Dark like textOnselected, while iconFsOnselected is
     * white1000Dark.
     */
    override val textFsOnselected: Color = white800Dark
    override val textFsSecondary: Color = white500Dark
    override val textFsSelected: Color = purple400Dark
    override val textFsTertiary: Color = white400Dark
    override val textHandoff: Color = white1000Dark
    override val textHandoffSecondary: Color = white600Dark
    override val textHandoffTertiary: Color = white400Dark
    override val textHover: Color = white1000Dark
    override val textMeasure: Color = red400Dark
    override val textMeasureSecondary: Color = red400Dark
    override val textMeasureTertiary: Color = red400Dark
    override val textMenu: Color = white1000Dark
    override val textMenuDanger: Color = red400Dark
    override val textMenuDisabled: Color = white400Dark
    override val textMenuHover: Color = white1000Dark
    override val textMenuOndisabled: Color = grey900Dark
    override val textMenuOnselected: Color = white1000Dark
    override val textMenuSecondary: Color = white500Dark
    override val textMenuSecondaryHover: Color = white1000Dark
    override val textMenuSelected: Color = purple400Dark
    override val textMenuSelectedSecondary: Color = purple400Dark
    override val textMenuSelectedTertiary: Color = purple400Dark
    override val textMenuTertiary: Color = white400Dark
    override val textMenuTertiaryHover: Color = white1000Dark
    override val textMenuWarning: Color = yellow400Dark
    override val textOnassistive: Color = white1000Dark
    override val textOnassistiveSecondary: Color = white600Dark
    override val textOnassistiveTertiary: Color = white400Dark
    override val textOnbrand: Color = white1000Dark
    override val textOnbrandSecondary: Color = white600Dark
    override val textOnbrandTertiary: Color = white400Dark
    override val textOncomponent: Color = white1000Dark
    override val textOncomponentSecondary: Color = white600Dark
    override val textOncomponentTertiary: Color = white400Dark
    override val textOndanger: Color = white1000Dark
    override val textOndangerSecondary: Color = white600Dark
    override val textOndangerTertiary: Color = white400Dark
    override val textOndesign: Color = white1000Dark
    override val textOndesignSecondary: Color = white600Dark
    override val textOndesignTertiary: Color = white400Dark
    /**
     * textOndisabled is grey800Dark, the same as bg, following the Ondisabled-equals-surface rule
     * used for icons.
     */
    override val textOndisabled: Color = grey800Dark
    override val textOnfigjam: Color = white1000Dark
    override val textOnfigjamSecondary: Color = white600Dark
    override val textOnfigjamTertiary: Color = white400Dark
    override val textOninverse: Color = black800Dark
    override val textOnmeasure: Color = white1000Dark
    override val textOnmeasureSecondary: Color = white600Dark
    override val textOnmeasureTertiary: Color = white400Dark
    override val textOnselected: Color = white800Dark
    override val textOnselectedSecondary: Color = white500Dark
    override val textOnselectedStrong: Color = white1000Dark
    override val textOnselectedTertiary: Color = white400Dark
    override val textOnsuccess: Color = white1000Dark
    override val textOnsuccessSecondary: Color = white600Dark
    override val textOnsuccessTertiary: Color = white400Dark
    /**
     * Text on a warning fill is black at 800/500/400 to match the iconOnwarning slots.
     * textOninverse also uses black800Dark for the white inverse fill.
     */
    override val textOnwarning: Color = black800Dark
    override val textOnwarningSecondary: Color = black500Dark
    override val textOnwarningTertiary: Color = black400Dark
    override val textSecondary: Color = white500Dark
    override val textSecondaryHover: Color = white1000Dark
    override val textSelected: Color = purple400Dark
    override val textSelectedSecondary: Color = purple400Dark
    override val textSelectedTertiary: Color = purple400Dark
    override val textSuccess: Color = green400Dark
    override val textSuccessSecondary: Color = green400Dark
    override val textSuccessTertiary: Color = green400Dark
    override val textTertiary: Color = white400Dark
    override val textTertiaryHover: Color = white1000Dark
    /**
     * Toolbar text uses grey800Dark for Ondisabled to match bgToolbar, while menu and tooltip text
     * use grey900Dark to match their fills. Selected text in all three is purple400Dark.
     */
    override val textToolbar: Color = white1000Dark
    override val textToolbarDanger: Color = red400Dark
    override val textToolbarDisabled: Color = white400Dark
    override val textToolbarHover: Color = white1000Dark
    override val textToolbarOndisabled: Color = grey800Dark
    override val textToolbarOnselected: Color = white1000Dark
    override val textToolbarSecondary: Color = white500Dark
    override val textToolbarSecondaryHover: Color = white1000Dark
    override val textToolbarSelected: Color = purple400Dark
    override val textToolbarSelectedSecondary: Color = purple400Dark
    override val textToolbarSelectedTertiary: Color = purple400Dark
    override val textToolbarTertiary: Color = white400Dark
    override val textToolbarTertiaryHover: Color = white1000Dark
    override val textToolbarWarning: Color = yellow400Dark
    override val textTooltip: Color = white1000Dark
    override val textTooltipDanger: Color = red400Dark
    override val textTooltipDisabled: Color = white400Dark
    override val textTooltipHover: Color = white1000Dark
    override val textTooltipOndisabled: Color = grey900Dark
    override val textTooltipOnselected: Color = white1000Dark
    override val textTooltipSecondary: Color = white500Dark
    override val textTooltipSecondaryHover: Color = white1000Dark
    override val textTooltipSelected: Color = purple400Dark
    override val textTooltipSelectedSecondary: Color = purple400Dark
    override val textTooltipSelectedTertiary: Color = purple400Dark
    override val textTooltipTertiary: Color = white400Dark
    override val textTooltipTertiaryHover: Color = white1000Dark
    override val textTooltipWarning: Color = yellow400Dark
    /**
     * Warning, like Danger, Measure and Success text, repeats its step-400 primitive for Secondary
     * and Tertiary, so the three levels look the same.
     */
    override val textWarning: Color = yellow400Dark
    override val textWarningSecondary: Color = yellow400Dark
    override val textWarningTertiary: Color = yellow400Dark
    /**
     * Each textonmultiplayer slot is text for the multiplayer fill of the same hue. All hues use
     * white1000Dark except yellow, which uses black800Dark like other content on yellow fills.
     */
    override val textonmultiplayerblue: Color = white1000Dark
    override val textonmultiplayergreen: Color = white1000Dark
    override val textonmultiplayergrey: Color = white1000Dark
    override val textonmultiplayerpink: Color = white1000Dark
    override val textonmultiplayerpurple: Color = white1000Dark
    override val textonmultiplayerred: Color = white1000Dark
    override val textonmultiplayeryellow: Color = black800Dark
}
