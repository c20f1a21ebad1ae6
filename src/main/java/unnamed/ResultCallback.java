package unnamed;

public interface ResultCallback {
    void onResult(int errorCode, String errorMessage);
}
