package app.mapping

import app.notification3.Notification
import de.elmenex.messeapp.core.business.domain.model.EntityType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EntityMapperTest {

    private fun notification(entityType: EntityType?) = Notification(
        id = "n1",
        notificationText = "Welcome to hall 5",
        notificationTimestamp = 1_700_000_000_000L,
        isRead = false,
        pending = true,
        entityType = entityType,
        organizationId = "org1",
        entityId = "e1",
    )

    @Test
    fun storedNotificationReadsBackUnchanged() {
        // The loop runs once per enum constant, so any constant added later is covered by the
        // round trip as well.
        for (type in EntityType.entries) {
            val original = notification(type)
            assertEquals(original, EntityMapper().map(original).toDomain())
        }
    }

    @Test
    fun entityTypeIsStoredByItsTypeName() {
        val stored = EntityMapper().map(notification(EntityType.EVENT_DATE))
        // EVENT_DATE is stored as "eventdate", not as the constant's name.
        assertEquals("eventdate", stored.entityType)
        assertEquals(false, stored.isRead)
        assertEquals(true, stored.pending)
    }

    @Test
    fun notificationWithoutEntityKeepsNoType() {
        val stored = EntityMapper().map(notification(null))
        assertNull(stored.entityType)
        // A null type stays null when stored and again when read back.
        assertNull(stored.toDomain().entityType)
    }
}
