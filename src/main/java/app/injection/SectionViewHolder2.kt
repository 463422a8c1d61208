package app.injection

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Базовый класс для ViewHolder-ов, используемых в RecyclerView с секциями.
 *
 * @property view Корневое представление элемента.
 */
open class SectionViewHolder2(val view: View) : RecyclerView.ViewHolder(view)
