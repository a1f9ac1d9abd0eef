package unnamed;

/**
 * One mesh of a spherical video projection, made of its sub-meshes.
 */
public final class MeshChunk {
    public final AudienceVoteState[] parts;

    public MeshChunk(AudienceVoteState[] parts) {
        this.parts = parts;
    }

    public final int getSubMeshCount() {
        return parts.length;
    }
}
