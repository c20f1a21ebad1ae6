package unnamed;

/**
 * Data of a {@link ResponseWrapper}; its fields are read by its users.
 */
public class ResponseEntity {
}
