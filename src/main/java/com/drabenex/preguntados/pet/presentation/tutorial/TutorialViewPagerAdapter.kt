/*
 * Builds one page view per tutorial step for the ViewPager. instantiateItem inflates a step
 * layout, fills it from the step at that position, adds it to the container and returns the view
 * itself as the page key. isViewFromObject matches a view against that key, destroyItem removes
 * the view again, and getCount is the step count.
 */
package com.drabenex.preguntados.pet.presentation.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.styleguide.design.rays.Rays

class TutorialViewPagerAdapter(private val steps: MutableList<TutorialStepItem>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(container.context)
        // Inflated without a parent and attached later by addView; each !! lookup throws if the
        // layout lacks that id.
        val view = layoutInflater.inflate(R.layout.layout_steps_pet_tutorial_step, null)
        val image = view.findViewById<ImageView>(R.id.tutorial_step_image)!!
        val title = view.findViewById<TextView>(R.id.tutorial_step_title)!!
        val description = view.findViewById<TextView>(R.id.tutorial_step_description)!!
        val footerImage = view.findViewById<ImageView>(R.id.tutorial_step_footer_image)!!
        val rays = view.findViewById<Rays>(R.id.tutorial_rays)!!
        title.text = steps[position].title
        description.text = steps[position].description
        image.setImageResource(steps[position].imageResource)
        // INVISIBLE on the last page keeps the footer's layout space, while hidden rays use GONE
        // and give theirs up.
        footerImage.visibility = if (position == steps.lastIndex) View.INVISIBLE else View.VISIBLE
        footerImage.setImageResource(steps[position].footerImageResource)
        rays.visibility = if (steps[position].showRays) View.VISIBLE else View.GONE
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount() = steps.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
