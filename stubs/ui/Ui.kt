// Stand-in: Compose ui helpers under invented names: DrawHelpers (drawPath$default, withTransform's finally), Placeable, PlacementScope
package ui

import androidx.compose.ui.unit.LayoutDirection
import drawcontext.DrawingContext
import drawing.DrawTarget
import graphics.Fill
import graphics.PathShape

object DrawHelpers {
    /** drawPath$default: mask bit 4 defaults alpha to 1, bit 8 the style to fill (null). */
    @JvmStatic fun drawPath(target: DrawTarget, path: PathShape, brush: Fill, alpha: Float, style: Any?, mask: Int) =
        target.canvas.drawContext.canvas().draw(path, brush, if (mask and 4 != 0) 1f else alpha, if (mask and 8 != 0) null else style)

    @JvmStatic fun restoreSize(context: DrawingContext, size: Long) {
        context.canvas().restore()
        context.packedSize = size
    }
}

class PlaceableItem(@JvmField val width: Int, @JvmField val height: Int) {
    @JvmField var x = 0
    @JvmField var y = 0
}

/** A parent's PlacementScope: its width, layout direction and density. */
class Placement(@JvmField val parentWidth: Int, @JvmField val layoutDirection: LayoutDirection, override val density: Float) : z2.c_2 {
    companion object {
        @JvmStatic fun place(scope: Placement, item: PlaceableItem, x: Int, y: Int) {
            item.x = x
            item.y = y
        }

        /** As place, mirrored in a right-to-left parent that has a width. */
        @JvmStatic fun placeRelative(scope: Placement, item: PlaceableItem, x: Int, y: Int) =
            place(scope, item, if (scope.layoutDirection == LayoutDirection.Rtl && scope.parentWidth != 0) scope.parentWidth - item.width - x else x, y)
    }
}
