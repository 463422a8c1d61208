/*
 * A checked exception that adds no fields and declares only the implicit no-argument constructor.
 */
package app.error;

public class AppException extends Exception
{
}
