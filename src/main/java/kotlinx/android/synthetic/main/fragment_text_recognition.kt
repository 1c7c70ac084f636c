// Views of layout fragment_text_recognition, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_text_recognition

import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Each of the fifteen getters searches the fragment's view from its root on every read and needs
 * that view to exist. A caller that touches a view repeatedly can keep the result in a local.
 */
val Fragment.cameraLeftView: View get() = requireView().findViewById<View>(R.id.cameraLeftView)
val Fragment.client_ver: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.client_ver)
val Fragment.content: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.content)
/**
 * Returned as androidx CardView. The checked cast throws ClassCastException if the element with
 * this id is of another class.
 */
val Fragment.img_english_press: CardView get() = requireView().findViewById<CardView>(R.id.img_english_press)
val Fragment.iv_back: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_back)
val Fragment.iv_english_flash: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_english_flash)
/**
 * Returned as the app's SegmentTabLayout, so the element with this id must be that class or a
 * subclass.
 */
val Fragment.iv_english_switch: SegmentTabLayout get() = requireView().findViewById<SegmentTabLayout>(R.id.iv_english_switch)
val Fragment.iv_flash: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_flash)
val Fragment.iv_target: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_target)
val Fragment.layout_bottom: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.layout_bottom)
val Fragment.layout_english_bottom: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.layout_english_bottom)
/**
 * A SurfaceView's drawing surface is created and destroyed apart from the view itself, so getting
 * the view here does not mean its surface is ready; SurfaceHolder callbacks report that.
 */
val Fragment.mySurfaceView: SurfaceView get() = requireView().findViewById<SurfaceView>(R.id.mySurfaceView)
val Fragment.selectView: ImageView get() = requireView().findViewById<ImageView>(R.id.selectView)
val Fragment.tv_english_press: TextView get() = requireView().findViewById<TextView>(R.id.tv_english_press)
val Fragment.tv_tip: TextView get() = requireView().findViewById<TextView>(R.id.tv_tip)
