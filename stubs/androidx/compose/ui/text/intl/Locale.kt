// Stand-in: Compose's Locale (over java.util.Locale) and LocaleList
package androidx.compose.ui.text.intl

data class Locale(val platformLocale: java.util.Locale)

data class LocaleList(val localeList: List<Locale>)
