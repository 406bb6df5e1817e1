/*
 * Shows the force-update layout and wires its button so that a tap passes the host activity to
 * AppUpdateHelper.updateApp.
 */
package com.norbenix.figma.app_update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norbenix.figma.databinding.ForceUpdateBinding

class ForceUpdateFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching to the fragment machinery, which adds the returned root
        // view itself.
        val binding = ForceUpdateBinding.inflate(inflater, container, false)

        binding.forceUpdateButton.setOnClickListener {
            AppUpdateHelper.updateApp(requireActivity())
        }

        return binding.root
    }
}
