/*
 * BaseResponse specialised so that its payload is typed as ResponseEntity, adding nothing else.
 */
package unnamed;

public class ResponseWrapper extends BaseResponse<ResponseEntity> {}
