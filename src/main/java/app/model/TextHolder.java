/*
 * Mutable holder for a single text string, null until assigned.
 */
package app.model;

public class TextHolder
{
    public String text;
}
