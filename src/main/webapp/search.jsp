<%@ taglib uri="/WEB-INF/keltsi.tld" prefix="k" %>
<html>
<head><title>Keltsi</title></head>
<body>
<k:init reload="${param.reload}"/>
<k:serviceClassInit/>
<k:displayServiceClass/>
<k:ontologySearch/>
<k:search/>
</body>
</html>
