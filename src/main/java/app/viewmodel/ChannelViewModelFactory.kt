/*
 * Builds view models reflectively through a constructor taking one String, supplying the channel
 * id given to forChannel.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChannelViewModelFactory private constructor(private val channelId: String) : ViewModelProvider.Factory {

	/**
	 * Fails when modelClass lacks a public String-only constructor.
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getConstructor(String::class.java)
		.newInstance(channelId)

	companion object {
		fun forChannel(channelId: String): ChannelViewModelFactory {
			return ChannelViewModelFactory(channelId)
		}
	}

}
