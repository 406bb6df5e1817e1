/*
 * Defines the design system's color tokens as top-level Compose Color constants, in two parallel
 * sets, Dark and Light. Each set holds the same families (blue, purple, red, orange, yellow,
 * green, teal, pink, paleBlue, paleGreen, palePurple, grey, white, black), and each family has
 * steps 100 to 1000. Every value is a 32-bit ARGB hex literal whose top byte is alpha. Only the
 * white and black families vary that alpha, keeping one RGB value per family. No token is derived
 * from another and nothing here holds mutable state; visibility modifiers decide which tokens
 * other code can import.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.graphics.Color

/**
 * In the hue families, steps run from the lightest color at 100 to the darkest at 1000, even in
 * this Dark set. For example, blue100Dark is E2F1FD while blue1000Dark is 161E36, so a larger
 * number always means a darker token here.
 */
private val blue100Dark = Color(0xFFE2F1FD)

private val blue200Dark = Color(0xFFCFE9FC)

/**
 * Public tokens such as this one can be imported anywhere in the program, so renaming one or
 * changing its value reaches every caller. Private tokens are visible only inside this file.
 */
val blue300Dark = Color(0xFFA8D7FA)

val blue400Dark = Color(0xFF7CC4F8)

/**
 * Dark and Light tokens with the same family and step are separate values. blue500Dark is 0C8CE9
 * while blue500Light is 0D99FF, so editing one never changes the other.
 */
val blue500Dark = Color(0xFF0C8CE9)

val blue600Dark = Color(0xFF0A6DC2)

val blue700Dark = Color(0xFF105CAD)

val blue800Dark = Color(0xFF184591)

private val blue900Dark = Color(0xFF1B335F)

private val blue1000Dark = Color(0xFF161E36)

private val purple100Dark = Color(0xFFF1E7FE)

private val purple200Dark = Color(0xFFE3CFFC)

val purple300Dark = Color(0xFFD6B6FB)

val purple400Dark = Color(0xFFD1A8FF)

val purple500Dark = Color(0xFF8A38F5)

val purple600Dark = Color(0xFF7A2ED6)

val purple700Dark = Color(0xFF652CA8)

val purple800Dark = Color(0xFF50297A)

private val purple900Dark = Color(0xFF3E2654)

private val purple1000Dark = Color(0xFF1F1924)

private val red100Dark = Color(0xFFFEE7E7)

private val red200Dark = Color(0xFFFCCDCA)

val red300Dark = Color(0xFFFBBCB6)

val red400Dark = Color(0xFFFCA397)

val red500Dark = Color(0xFFE03E1A)

val red600Dark = Color(0xFFC4381C)

val red700Dark = Color(0xFF963323)

val red800Dark = Color(0xFF7C2622)

private val red900Dark = Color(0xFF54211C)

private val red1000Dark = Color(0xFF311817)

private val orange100Dark = Color(0xFFFFEDD7)

private val orange200Dark = Color(0xFFFDD9B4)

private val orange300Dark = Color(0xFFFCC67F)

private val orange400Dark = Color(0xFFFCB34A)

private val orange500Dark = Color(0xFFDE7D02)

private val orange600Dark = Color(0xFFC86F04)

private val orange700Dark = Color(0xFFAD5F05)

private val orange800Dark = Color(0xFF985306)

private val orange900Dark = Color(0xFF673806)

private val orange1000Dark = Color(0xFF371D06)

private val yellow100Dark = Color(0xFFFDF7DD)

private val yellow200Dark = Color(0xFFFBE8AD)

private val yellow300Dark = Color(0xFFF9DF90)

val yellow400Dark = Color(0xFFF7D15F)

val yellow500Dark = Color(0xFFF3C11B)

val yellow600Dark = Color(0xFFF2B50D)

val yellow700Dark = Color(0xFFE4A711)

val yellow800Dark = Color(0xFFC58011)

val yellow900Dark = Color(0xFF925711)

private val yellow1000Dark = Color(0xFF71440F)

private val green100Dark = Color(0xFFDDFDE2)

private val green200Dark = Color(0xFFBEEFC2)

val green300Dark = Color(0xFFA1E8B9)

val green400Dark = Color(0xFF79D297)

val green500Dark = Color(0xFF198F51)

val green600Dark = Color(0xFF078348)

val green700Dark = Color(0xFF0A5C35)

val green800Dark = Color(0xFF0A4C2D)

private val green900Dark = Color(0xFF082618)

private val green1000Dark = Color(0xFF0B1E15)

private val teal100Dark = Color(0xFFDDF7FD)

private val teal200Dark = Color(0xFFBCE6F1)

private val teal300Dark = Color(0xFFA4E2EF)

private val teal400Dark = Color(0xFF67CBE4)

private val teal500Dark = Color(0xFF0887A0)

private val teal600Dark = Color(0xFF087691)

private val teal700Dark = Color(0xFF0A5B76)

private val teal800Dark = Color(0xFF0C455A)

private val teal900Dark = Color(0xFF0C2937)

private val teal1000Dark = Color(0xFF0E1F2A)

private val pink100Dark = Color(0xFFFDE2FB)

private val pink200Dark = Color(0xFFFCCAF8)

val pink300Dark = Color(0xFFFBB1ED)

val pink400Dark = Color(0xFFFC9CE0)

val pink500Dark = Color(0xFFF316B0)

val pink600Dark = Color(0xFFD01B9C)

val pink700Dark = Color(0xFF96207A)

val pink800Dark = Color(0xFF68275E)

private val pink900Dark = Color(0xFF46253E)

private val pink1000Dark = Color(0xFF231A21)

/**
 * The paleBlue, paleGreen and palePurple Dark ramps repeat their Light counterparts hex for hex;
 * paleBlue100Dark and paleBlue100Light are both F1F5F8. Each is a separate literal, so a change to
 * one set must be copied by hand to keep them equal.
 */
private val paleBlue100Dark = Color(0xFFF1F5F8)

private val paleBlue200Dark = Color(0xFFE3ECF2)

private val paleBlue300Dark = Color(0xFFD2DAE4)

private val paleBlue400Dark = Color(0xFFAFBCCF)

val paleBlue500Dark = Color(0xFF667799)

val paleBlue600Dark = Color(0xFF536383)

val paleBlue700Dark = Color(0xFF4A5878)

val paleBlue800Dark = Color(0xFF394360)

private val paleBlue900Dark = Color(0xFF252D41)

private val paleBlue1000Dark = Color(0xFF121721)

private val paleGreen100Dark = Color(0xFFF1F8F2)

private val paleGreen200Dark = Color(0xFFDAECDF)

private val paleGreen300Dark = Color(0xFFC3E0CC)

private val paleGreen400Dark = Color(0xFF9FC1AA)

private val paleGreen500Dark = Color(0xFF678E79)

private val paleGreen600Dark = Color(0xFF5C806D)

private val paleGreen700Dark = Color(0xFF517361)

private val paleGreen800Dark = Color(0xFF476656)

private val paleGreen900Dark = Color(0xFF2F483C)

private val paleGreen1000Dark = Color(0xFF172B22)

private val palePurple100Dark = Color(0xFFF4F1F8)

private val palePurple200Dark = Color(0xFFEDE7F3)

private val palePurple300Dark = Color(0xFFE0D4ED)

private val palePurple400Dark = Color(0xFFC5B2DC)

val palePurple500Dark = Color(0xFF7F699B)

val palePurple600Dark = Color(0xFF6B5884)

val palePurple700Dark = Color(0xFF604D75)

val palePurple800Dark = Color(0xFF473956)

private val palePurple900Dark = Color(0xFF33293D)

private val palePurple1000Dark = Color(0xFF1A141F)

/**
 * Grey Dark values match grey Light step for step, from F5F5F5 at 100 to 111111 at 1000. Only
 * visibility differs: here steps 100 to 300 are private.
 */
private val grey100Dark = Color(0xFFF5F5F5)

private val grey200Dark = Color(0xFFE6E6E6)

private val grey300Dark = Color(0xFFD9D9D9)

val grey400Dark = Color(0xFFB3B3B3)

val grey500Dark = Color(0xFF757575)

val grey600Dark = Color(0xFF444444)

val grey700Dark = Color(0xFF383838)

val grey800Dark = Color(0xFF2C2C2C)

val grey900Dark = Color(0xFF1E1E1E)

val grey1000Dark = Color(0xFF111111)

/**
 * White tokens keep RGB at FFFFFF and vary only the alpha byte. 0x0D is 13 of 255, about 5%
 * opacity; 0x1A is about 10% and 0x33 about 20%. These literals fit in an Int, and the L suffix
 * makes them Long, so they reach the same Color(Long) overload as the larger literals below; both
 * read the low 32 bits as ARGB.
 */
private val white100Dark = Color(0x0DFFFFFFL)

private val white200Dark = Color(0x1AFFFFFFL)

private val white300Dark = Color(0x33FFFFFFL)

val white400Dark = Color(0x66FFFFFFL)

/**
 * 0xB2FFFFFF is above Int.MAX_VALUE, so Kotlin types it as Long without a suffix. Its alpha, 0xB2,
 * is 178 of 255, about 70%.
 */
val white500Dark = Color(0xB2FFFFFF)

val white600Dark = Color(0xCCFFFFFF)

private val white700Dark = Color(0xD9FFFFFF)

val white800Dark = Color(0xE6FFFFFF)

private val white900Dark = Color(0xF2FFFFFF)

val white1000Dark = Color(0xFFFFFFFF)

/**
 * Black tokens mirror the white ramp with RGB 000000 and mostly the same alpha bytes. Steps 400
 * and 500 differ: black400 uses 0x4C (about 30%) where white400 uses 0x66 (40%), and black500 uses
 * 0x80 (50%) where white500 uses 0xB2.
 */
private val black100Dark = Color(0x0D000000L)

private val black200Dark = Color(0x1A000000L)

private val black300Dark = Color(0x33000000L)

val black400Dark = Color(0x4C000000L)

val black500Dark = Color(0x80000000)

private val black600Dark = Color(0xCC000000)

private val black700Dark = Color(0xD9000000)

val black800Dark = Color(0xE6000000)

private val black900Dark = Color(0xF2000000)

val black1000Dark = Color(0xFF000000)

/**
 * The Light set starts here and follows the Dark layout family by family. Being internal,
 * blue100Light can be used anywhere in the same module but not outside it.
 */
internal val blue100Light = Color(0xFFF2F9FF)

val blue200Light = Color(0xFFE5F4FF)

val blue300Light = Color(0xFFBDE3FF)

val blue400Light = Color(0xFF80CAFF)

val blue500Light = Color(0xFF0D99FF)

val blue600Light = Color(0xFF007BE5)

val blue700Light = Color(0xFF0768CF)

val blue800Light = Color(0xFF034AC1)

private val blue900Light = Color(0xFF093077)

private val blue1000Light = Color(0xFF0D193F)

/**
 * purple100Light is public although purple100Dark is private, so visibility is set separately in
 * each set. A Dark twin being private does not mean the Light name is not importable.
 */
val purple100Light = Color(0xFFF9F5FF)

val purple200Light = Color(0xFFF1E5FF)

val purple300Light = Color(0xFFE4CCFF)

val purple400Light = Color(0xFFD9B8FF)

val purple500Light = Color(0xFF9747FF)

val purple600Light = Color(0xFF8638E5)

val purple700Light = Color(0xFF7C2BDA)

val purple800Light = Color(0xFF681ABB)

private val purple900Light = Color(0xFF4B0D87)

private val purple1000Light = Color(0xFF2D0F46)

private val red100Light = Color(0xFFFFF5F5)

val red200Light = Color(0xFFFFE2E0)

val red300Light = Color(0xFFFFC7C2)

val red400Light = Color(0xFFFFAFA3)

val red500Light = Color(0xFFF24822)

val red600Light = Color(0xFFDC3412)

val red700Light = Color(0xFFBD2915)

val red800Light = Color(0xFF9F1F18)

private val red900Light = Color(0xFF771208)

private val red1000Light = Color(0xFF660E0B)

private val orange100Light = Color(0xFFFFF4E5)

private val orange200Light = Color(0xFFFFE0C2)

private val orange300Light = Color(0xFFFCD19C)

private val orange400Light = Color(0xFFFFC470)

private val orange500Light = Color(0xFFFFA629)

private val orange600Light = Color(0xFFFC9E24)

private val orange700Light = Color(0xFFF79722)

private val orange800Light = Color(0xFFDD7C0E)

private val orange900Light = Color(0xFFCE7012)

private val orange1000Light = Color(0xFF8A480F)

private val yellow100Light = Color(0xFFFFFBEB)

val yellow200Light = Color(0xFFFFF1C2)

val yellow300Light = Color(0xFFFFE8A3)

val yellow400Light = Color(0xFFFFD966)

val yellow500Light = Color(0xFFFFCD29)

val yellow600Light = Color(0xFFFFC21A)

val yellow700Light = Color(0xFFFAB815)

val yellow800Light = Color(0xFFEBA611)

private val yellow900Light = Color(0xFFDD940E)

/**
 * yellow1000Light is public while yellow900Light is private, so the public steps of a ramp do not
 * always form one contiguous range.
 */
val yellow1000Light = Color(0xFFB86200)

private val green100Light = Color(0xFFEBFFEE)

val green200Light = Color(0xFFCFF7D3)

val green300Light = Color(0xFFAFF4C6)

private val green400Light = Color(0xFF85E0A3)

val green500Light = Color(0xFF14AE5C)

val green600Light = Color(0xFF009951)

val green700Light = Color(0xFF008043)

val green800Light = Color(0xFF036838)

private val green900Light = Color(0xFF024626)

private val green1000Light = Color(0xFF083A23)

private val teal100Light = Color(0xFFEBFBFF)

private val teal200Light = Color(0xFFCEF0F8)

private val teal300Light = Color(0xFFB6ECF7)

private val teal400Light = Color(0xFF75D7F0)

private val teal500Light = Color(0xFF00A2C2)

private val teal600Light = Color(0xFF0087A8)

private val teal700Light = Color(0xFF047195)

private val teal800Light = Color(0xFF085A78)

private val teal900Light = Color(0xFF093C53)

private val teal1000Light = Color(0xFF0E2F43)

private val pink100Light = Color(0xFFFFF0FE)

val pink200Light = Color(0xFFFFE0FC)

val pink300Light = Color(0xFFFFBDF2)

private val pink400Light = Color(0xFFFF99E0)

val pink500Light = Color(0xFFFF24BD)

val pink600Light = Color(0xFFEA10AC)

val pink700Light = Color(0xFFCB0B96)

val pink800Light = Color(0xFF971172)

private val pink900Light = Color(0xFF5F114C)

private val pink1000Light = Color(0xFF451138)

/**
 * These have the same hex values as the paleBlue Dark ramp. In the Light set only steps 500, 600
 * and 800 are public.
 */
private val paleBlue100Light = Color(0xFFF1F5F8)

private val paleBlue200Light = Color(0xFFE3ECF2)

private val paleBlue300Light = Color(0xFFD2DAE4)

private val paleBlue400Light = Color(0xFFAFBCCF)

val paleBlue500Light = Color(0xFF667799)

val paleBlue600Light = Color(0xFF536383)

private val paleBlue700Light = Color(0xFF4A5878)

val paleBlue800Light = Color(0xFF394360)

private val paleBlue900Light = Color(0xFF252D41)

private val paleBlue1000Light = Color(0xFF121721)

private val paleGreen100Light = Color(0xFFF1F8F2)

private val paleGreen200Light = Color(0xFFDAECDF)

private val paleGreen300Light = Color(0xFFC3E0CC)

private val paleGreen400Light = Color(0xFF9FC1AA)

private val paleGreen500Light = Color(0xFF678E79)

private val paleGreen600Light = Color(0xFF5C806D)

private val paleGreen700Light = Color(0xFF517361)

private val paleGreen800Light = Color(0xFF476656)

private val paleGreen900Light = Color(0xFF2F483C)

private val paleGreen1000Light = Color(0xFF172B22)

private val palePurple100Light = Color(0xFFF4F1F8)

private val palePurple200Light = Color(0xFFEDE7F3)

private val palePurple300Light = Color(0xFFE0D4ED)

val palePurple400Light = Color(0xFFC5B2DC)

private val palePurple500Light = Color(0xFF7F699B)

private val palePurple600Light = Color(0xFF6B5884)

private val palePurple700Light = Color(0xFF604D75)

val palePurple800Light = Color(0xFF473956)

private val palePurple900Light = Color(0xFF33293D)

private val palePurple1000Light = Color(0xFF1A141F)

/**
 * Every grey Light step is public, unlike the Dark greys, where steps 100 to 300 are private.
 */
val grey100Light = Color(0xFFF5F5F5)

val grey200Light = Color(0xFFE6E6E6)

val grey300Light = Color(0xFFD9D9D9)

val grey400Light = Color(0xFFB3B3B3)

val grey500Light = Color(0xFF757575)

val grey600Light = Color(0xFF444444)

val grey700Light = Color(0xFF383838)

val grey800Light = Color(0xFF2C2C2C)

val grey900Light = Color(0xFF1E1E1E)

val grey1000Light = Color(0xFF111111)

/**
 * The white and black Light ramps repeat the Dark ones exactly, alpha bytes and visibility
 * included. A change to an overlay alpha therefore needs to be made in both places.
 */
private val white100Light = Color(0x0DFFFFFFL)

private val white200Light = Color(0x1AFFFFFFL)

private val white300Light = Color(0x33FFFFFFL)

val white400Light = Color(0x66FFFFFFL)

val white500Light = Color(0xB2FFFFFF)

val white600Light = Color(0xCCFFFFFF)

private val white700Light = Color(0xD9FFFFFF)

val white800Light = Color(0xE6FFFFFF)

private val white900Light = Color(0xF2FFFFFF)

val white1000Light = Color(0xFFFFFFFF)

private val black100Light = Color(0x0D000000L)

private val black200Light = Color(0x1A000000L)

private val black300Light = Color(0x33000000L)

val black400Light = Color(0x4C000000L)

/**
 * Alpha 0x80 is 128 of 255, about 50% black. Like every literal at 0x80000000 or above, it is
 * already a Long.
 */
val black500Light = Color(0x80000000)

private val black600Light = Color(0xCC000000)

private val black700Light = Color(0xD9000000)

val black800Light = Color(0xE6000000)

private val black900Light = Color(0xF2000000)

/**
 * Full alpha 0xFF gives opaque black, the top of the ramp. No token here refers to another, so
 * each one can be edited on its own.
 */
val black1000Light = Color(0xFF000000)
