package network;

/** The network store StorageHolder holds (ServiceFactory hands it a NetworkStore). */
public interface Store {
}
