/*
 * Loads a news item from Realm and tracks which of its media files is shown. selectNewsItem must
 * succeed first, since the other media methods read the lateinit newsItem. Each index change is
 * posted with an edge flag: null after a move, false at the start, true at the end.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.content.RealmUtils
import app.files.RemoteFile
import de.elmenex.messeapp.core.AppGlobals
import io.realm.kotlin.where
import news.NewsItem

class NewsItemViewModel : ViewModel() {

	private var currentIndex: Int = 0
	private val mutableIndex = MutableLiveData<Pair<Int, Boolean?>>(currentIndex to null)
	private val index: LiveData<Pair<Int, Boolean?>> = mutableIndex
	lateinit var newsItem: NewsItem

	fun selectNewsItem(newsItemId: String, position: Int): Boolean {
		// Returns false when no activity realm exists or no item has that id, leaving the index
		// unchanged.
		return with(getRealm() ?: return false) {
			newsItem = where<NewsItem>().equalTo("realmId", newsItemId).findFirst() ?: return false
			currentIndex = position
			mutableIndex.postValue(position to null)
			true
		}
	}

	fun getCurrentIndex(): Int = currentIndex

	fun getIndexLiveData(): LiveData<Pair<Int, Boolean?>> = index

	fun getCurrentMedia(): RemoteFile? {
		return newsItem.media.getOrNull(currentIndex)
	}

	fun getNextMedia(): RemoteFile? {
		return newsItem.media.getOrNull(currentIndex + 1)
	}

	fun markNewsItemRead() {
		RealmUtils.findEntityOf(getTransactionRealm(), newsItem, false)?.let { persistedSession ->
			with(getTransactionRealm() ?: return) {
				// Sets isVisited in a transaction; does nothing without an activity realm or a
				// stored copy.
				executeTransaction {
					persistedSession.isVisited = true
				}
			}
		}
	}

	fun findFirstMedia(newsItemIds: List<String>): List<RemoteFile> {
		return with(getRealm() ?: return emptyList()) {
			// Items without media are skipped.
			return where<NewsItem>().`in`("realmId", newsItemIds.toTypedArray()).findAll()
				.mapNotNull { it.media.firstOrNull() }
		}
	}

	fun previous() {
		if (currentIndex > 0) {
			currentIndex--
			mutableIndex.postValue(currentIndex to null)
		} else {
			mutableIndex.postValue(currentIndex to false)
		}
	}

	fun next() {
		// With 3 media at index 2, next stays at 2 and posts true.
		if (currentIndex + 1 < newsItem.media.size) {
			currentIndex++
			mutableIndex.postValue(currentIndex to null)
		} else {
			mutableIndex.postValue(currentIndex to true)
		}
	}

	fun getRealm() = AppGlobals.getDatabase().getCurrentActivityWrapper().currentActivity()?.realm
	fun getTransactionRealm() = AppGlobals.getDatabase().getCurrentActivityWrapper().currentActivity()?.ucRealm

}
