package unnamed;

/**
 * Takes the outcome of a request: a network reply (status, error, body), a backend reply that
 * carries no address to download from, or the data downloaded from the address it carried.
 * task is the download the request belongs to.
 */
public interface ResponseHandler {
    DownloadState getTask();

    void handleResponse(int status, Throwable error, byte[] body);

    void handleResponse(ActivationResponse response);

    /** The downloaded text, or null when the download failed. */
    void handleDownloaded(String data);
}
