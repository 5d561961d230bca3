package vi.annotations.nodsl.base;

/**
 * Marks a data transfer object: a plain carrier of values that is handed between tiers.
 */
public @interface DTO
{
}
