package host;

// The host that kind 21 serves; it only hands itself to the holder.
public final class Host {
}
