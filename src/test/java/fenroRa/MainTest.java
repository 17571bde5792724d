/*
 * Seeds an on-disk memory store with two name triples and closes it, then runs Main.main with the
 * data directory, an output path and a SPARQL SELECT query, and checks that the written SPARQL XML
 * holds each expected URI and literal.
 */
package fenroRa;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openrdf.model.ValueFactory;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

public class MainTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesQueryResultsAsSparqlXml() throws Exception {
		final File dataDir = folder.newFolder("repo");
		final Repository repository = new SailRepository(new MemoryStore(dataDir));
		repository.initialize();
		final RepositoryConnection con = repository.getConnection();
		final ValueFactory f = repository.getValueFactory();
		con.add(f.createURI("http://ex.org/a"), f.createURI("http://ex.org/name"), f.createLiteral("Alice"));
		con.add(f.createURI("http://ex.org/b"), f.createURI("http://ex.org/name"), f.createLiteral("Bob"));
		con.close();
		// Shutdown persists the triples to dataDir and frees it for Main to reopen.
		repository.shutDown();

		final File results = new File(folder.getRoot(), "results.xml");
		// Arguments are positional: data directory, output file, query.
		Main.main(new String[] { dataDir.getPath(), results.getPath(),
				"SELECT ?s ?name WHERE { ?s <http://ex.org/name> ?name }" });

		final String xml = new String(Files.readAllBytes(results.toPath()), "UTF-8");
		// Substring checks ignore row order and layout; the xml message shows the whole output on
		// failure.
		assertTrue(xml, xml.contains("<uri>http://ex.org/a</uri>"));
		assertTrue(xml, xml.contains("<literal>Alice</literal>"));
		assertTrue(xml, xml.contains("<uri>http://ex.org/b</uri>"));
		assertTrue(xml, xml.contains("<literal>Bob</literal>"));
	}
}
