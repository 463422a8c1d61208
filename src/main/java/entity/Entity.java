package entity;

/**
 * Marks a stored content entity (exhibitor, event date, promotion).
 */
public interface Entity {
}
