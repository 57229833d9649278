package saved;

public interface StateOwner extends androidx.lifecycle.r_2 {
}
