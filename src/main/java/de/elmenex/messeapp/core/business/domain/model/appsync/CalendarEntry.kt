/*
 * Holds an appointment and writes it to a Parcel by hand through a companion Parceler, so that
 * participations travel too although they sit outside the constructor. The data class's equality
 * and copy cover only the constructor fields.
 */
package de.elmenex.messeapp.core.business.domain.model.appsync

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * An appointment of the AppSync backend; the organizer invited the participants. It is handed
 * between screens as a Parcelable, with its participations.
 */
@Parcelize
data class CalendarEntry(
    val id: String,
    val title: String,
    val description: String?,
    val isVirtual: Boolean,
    val location: Location?,
    val start: Date,
    val end: Date,
    val organizer: User
) : Parcelable {
    /**
     * Skipped by the generated parcel code but written and read by the Parceler below.
     */
    @IgnoredOnParcel
    var participations: List<CalendarEntryParticipation> = emptyList()

    /** The form the edit page works on; the invitees keep their answers. */
    fun toEditable() = EditableCalendarEntry(
        id = id,
        title = title,
        description = description,
        start = start,
        end = end,
        location = location,
        virtual = isVirtual,
        organizer = organizer,
        participations = participations.map { EditableCalendarEntryParticipation(it.user, it.status) }
    )

    /**
     * write and create must use the same order and types field by field; changing one without the
     * other misreads the fields that follow.
     */
    companion object : Parceler<CalendarEntry> {
        override fun CalendarEntry.write(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(description)
            // Boolean as 1 or 0, read back with == 1.
            parcel.writeInt(if (isVirtual) 1 else 0)
            // A null location is written and read back as null.
            parcel.writeParcelable(location, flags)
            // Dates travel as epoch milliseconds.
            parcel.writeLong(start.time)
            parcel.writeLong(end.time)
            parcel.writeParcelable(organizer, flags)
            parcel.writeList(participations)
        }

        // The !! reads rely on write having stored id, title and organizer, which are non-null
        // here.
        override fun create(parcel: Parcel): CalendarEntry = CalendarEntry(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
            description = parcel.readString(),
            isVirtual = parcel.readInt() == 1,
            location = parcel.readParcelable(Location::class.java.classLoader),
            start = Date(parcel.readLong()),
            end = Date(parcel.readLong()),
            organizer = parcel.readParcelable(User::class.java.classLoader)!!
        ).also { entry ->
            val participations = ArrayList<CalendarEntryParticipation>()
            // This readList overload with a class loader only is deprecated on newer APIs.
            @Suppress("DEPRECATION")
            parcel.readList(participations, CalendarEntryParticipation::class.java.classLoader)
            entry.participations = participations
        }
    }
}
