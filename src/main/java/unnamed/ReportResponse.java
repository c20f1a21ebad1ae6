package unnamed;

/**
 * 举报申请的结果：结果码（0 为成功）、说明和请求 id
 */
public class ReportResponse extends BaseResponse<Object> {
}
