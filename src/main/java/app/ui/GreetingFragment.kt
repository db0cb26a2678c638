/*
 * Displays one greeting image and its 1-based position, chosen by the shared
 * AppConstant.currentIndex at the moment the view is created; Glide loads the image asynchronously
 * using WelcomeActivity's application context.
 */
package app.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixritro.photoeditor.tajmahalphotoblender.R
import com.ixritro.photoeditor.tajmahalphotoblender.WelcomeActivity

class GreetingFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.layout_greetingfragment, container, false)


        val imgGreeting = rootView.findViewById<View>(R.id.greeting) as ImageView
        // Throws if currentIndex is outside greetingUrls, so the index must be set before this
        // fragment's view is built.
        Glide.with(WelcomeActivity.getInstance().applicationContext)
            .load(AppConstant.greetingUrls[AppConstant.currentIndex])
            .into(imgGreeting)
        val txtNumber = rootView.findViewById<View>(R.id.sno) as TextView
        // Index 0 is shown as "# 1".
        txtNumber.text = "# " + (AppConstant.currentIndex + 1)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


}
