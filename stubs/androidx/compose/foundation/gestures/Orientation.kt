// Stand-in: Compose's Orientation under its real name, the same enum as r.p0_2
package androidx.compose.foundation.gestures

typealias Orientation = r.p0_2
